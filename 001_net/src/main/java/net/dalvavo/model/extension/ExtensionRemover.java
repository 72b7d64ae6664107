/*
 * Prunes extensions just before a transaction commits. From the transaction's notifications it
 * gathers, per owned extension, contents just added, contained objects that changed, and
 * extensions that lost contents. It then builds a trigger command that removes each gathered
 * content reported empty through Prunable, and removes an extension whose contents would all be
 * gone. An empty map or a command that cannot execute yields no trigger.
 */
package net.dalvavo.model.extension;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * A pre-commit listener that removes empty contents of
 * {@link EAnnotation extensions} and extensions left without contents.
 */
public class ExtensionRemover extends ResourceSetListenerImpl {

    @Override
    public boolean isPrecommitOnly() {
        // The work happens in transactionAboutToCommit, whose returned command runs as a trigger
        // inside the same transaction.
        return true;
    }

    @Override
    public Command transactionAboutToCommit(ResourceSetChangeEvent event)
            throws RollbackException {
        Map<EAnnotation, EList<EObject>> removeMap = collectAffectedObjects(event
                .getNotifications());

        if (!removeMap.isEmpty()) {
            Command result = createCommands(event.getEditingDomain(), removeMap);
            // If nothing was appended the compound cannot execute, and null then means no trigger
            // runs.
            if (result.canExecute()) {
                return result;
            }
        }

        return null;
    }

    /**
     * Collects the content objects of affected {@link EAnnotation}s.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected Map<EAnnotation, EList<EObject>> collectAffectedObjects(
            Iterable<Notification> notifications) {
        // Identity keys give each annotation object its own entry regardless of equals.
        Map<EAnnotation, EList<EObject>> result = new IdentityHashMap<>();

        for (Notification notification : notifications) {
            Object notifier = notification.getNotifier();
            if (notification.getFeature() == EcorePackage.Literals.EANNOTATION__CONTENTS) {
                EAnnotation eAnnotation = (EAnnotation) notifier;
                // Extensions with no owner, neither held by a model element nor referencing an
                // object, are ignored.
                if (ExtensionAdapter.getOwningObject(eAnnotation) != null) {
                    switch (notification.getEventType()) {
                    case Notification.ADD: {
                        EObject newValue = (EObject) notification.getNewValue();
                        EList<EObject> eObjects = getOrCreateList(result, eAnnotation);
                        eObjects.add(newValue);
                        break;
                    }
                    case Notification.ADD_MANY:
                        Collection<EObject> newValue = (Collection<EObject>) notification.getNewValue();
                        EList<EObject> eObjects = getOrCreateList(result, eAnnotation);
                        eObjects.addAll(newValue);
                        break;
                    case Notification.REMOVE:
                    case Notification.REMOVE_MANY:
                        // Ensure the annotation is checked for emptiness
                        result.putIfAbsent(eAnnotation, ECollections.emptyEList());
                        break;
                    default:
                        break;
                    }
                }
            } else if (notifier instanceof EObject) {
                EObject notifyingObject = (EObject) notifier;
                // Any other change on an object directly held by an extension makes that object a
                // candidate, whatever feature changed.
                EAnnotation eAnnotation = ExtensionAdapter.getExtension(notifyingObject);
                if (eAnnotation != null) {
                    getOrCreateList(result, eAnnotation).add(notifyingObject);
                }
            }
        }
        return result;
    }

    /**
     * Returns a single command that:
     * <ol>
     * <li>removes any contents of affected {@link EAnnotation extensions} that
     * are both {@linkplain #isEmpty(EObject) empty} and
     * {@linkplain #collectAffectedObjects(Iterable) affected}</li>
     * <li>removes extensions that have no contents left after 1. is
     * performed.</li>
     * </ol>
     */
    protected Command createCommands(TransactionalEditingDomain domain, Map<EAnnotation, 
            EList<EObject>> removeMap) {
        CompoundCommand result = new CompoundCommand();
        for (Map.Entry<EAnnotation, EList<EObject>> entry : removeMap.entrySet()) {
            EAnnotation eAnnotation = entry.getKey();
            EList<EObject> eObjects = entry.getValue();

            // Example: extension A holds p and q, and p changed and is Prunable and empty; p is
            // removed and, since q remains, A is kept. Had A held only p, A would be removed too.
            // The unique list drops duplicates by identity. An object that has left A since it
            // was gathered is not A's to remove.
            List<EObject> eObjectsToRemove = eObjects.isEmpty()
                    ? Collections.emptyList()
                    : eObjects.stream()
                            .filter(eAnnotation.getContents()::contains)
                            .filter(this::isEmpty)
                            .collect(Collectors.toCollection(UniqueEList.FastCompare::new));

            if (!eObjectsToRemove.isEmpty()) {
                result.append(RemoveCommand.create(domain, eAnnotation, EcorePackage.Literals.EANNOTATION__CONTENTS,
                        eObjectsToRemove));
            }

            // Checks current contents minus those about to be removed, so an entry from a REMOVE
            // with no candidates removes the extension when its contents are already empty.
            if (!eAnnotation.getContents().stream()
                    .filter(eObject -> !eObjectsToRemove.contains(eObject)) //Not to be removed
                    .findFirst().isPresent()) { // is empty
                if (eAnnotation.eContainer() == null && eAnnotation.eResource() != null) {
                    // An extension held by its resource lets go of its object and leaves the resource.
                    result.append(new RemoveCommand(domain, eAnnotation, EcorePackage.Literals.EANNOTATION__REFERENCES,
                            ExtensionAdapter.getOwningObject(eAnnotation)));
                    result.append(new RemoveCommand(domain, eAnnotation.eResource().getContents(), eAnnotation));
                } else {
                    result.append(RemoveCommand.create(domain, eAnnotation));
                }
            }
        }
        // unwrap returns the single command itself when only one was appended.
        return result.unwrap();
    }

    /**
     * Tells whether an {@link EObject} is empty
     *
     * @param eObject
     * @return true if {@code eObject} is empty
     */
    protected boolean isEmpty(EObject eObject) {
        // Objects that are not Prunable are never removed.
        return ((eObject instanceof Prunable)
                && ((Prunable)eObject).isEmpty());
    }

    private <K, V> EList<V> getOrCreateList(Map<K, EList<V>> map, K k) {
        // A non-empty list already in the map is reused and returned as is.
        EList<V> eList = map.get(k);
        // Empty lists may be the immutable placeholder, so they are replaced
        if ((eList == null) || eList.isEmpty()) {
            eList = new UniqueEList.FastCompare<>();
            map.put(k, eList);
        }
        return eList;
    }

}
