package synchronization;

import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;

/**
 * Lets a property descriptor's value handler adjust a value before it is set: the value goes
 * through the handler's text form as the property sheet would enter it. Values that the handler
 * does not accept, and descriptors without a handler, leave the value as it is.
 */
final class ValueAdjuster {

    private ValueAdjuster() {
    }

    static Object adjust(IItemPropertyDescriptor descriptor, Object object, Object value) {
        if (value != null && value != SetCommand.UNSET_VALUE && descriptor instanceof IItemPropertyDescriptor.ValueHandlerProvider) {
            IItemPropertyDescriptor.ValueHandler handler = ((IItemPropertyDescriptor.ValueHandlerProvider) descriptor).getValueHandler(object);
            if (handler != null) {
                String text = handler.toString(value);
                if (handler.isValid(text) == null) {
                    return handler.toValue(text);
                }
            }
        }
        return value;
    }
}
