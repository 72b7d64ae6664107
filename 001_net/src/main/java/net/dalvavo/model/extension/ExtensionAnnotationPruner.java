/*
 * Runs just before each transaction commits and removes extension data that has become empty.
 * Notifications are first grouped per extension annotation into candidate contents. They are then
 * turned into one command that removes candidates reporting themselves empty, and also the
 * annotation itself when nothing else would remain. The command is returned to the transaction, so
 * it runs inside the same commit.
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
 * 変更時点で不要になったEAnnotationを消す {@link ResourceSetListenerImpl}。<br>
 * 
 */
public class ExtensionAnnotationPruner extends ResourceSetListenerImpl {

	/* (非 Javadoc)
	 * @see org.eclipse.emf.transaction.ResourceSetListenerImpl#isPrecommitOnly()
	 */
	@Override
	public boolean isPrecommitOnly() {
		// Precommit only: the work happens in transactionAboutToCommit, never after the commit.
		return true;
	}

	/* (非 Javadoc)
	 * @see org.eclipse.emf.transaction.ResourceSetListenerImpl#transactionAboutToCommit(org.eclipse.emf.transaction.ResourceSetChangeEvent)
	 */
	@Override
	public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException {
		final Map<EAnnotation, EList<EObject>> prunables = groupByAnnotation(event.getNotifications());
		if (!prunables.isEmpty()) {
			// 多段のCompoundCommand
			final Command command = buildPruneCommand(event.getEditingDomain(), prunables);
			// A compound with nothing appended cannot execute, so null is returned and no extra
			// command runs.
			if(command.canExecute()) {
				return command;
			}
		}
		return null;
	}

	/**
	 * 変更された要素を、それを格納するEAnnotationごとにまとめる。<br>
	 * @param notifications 変更通知リスト
	 * @return EAnnotation ごとの変更された要素
	 */
	
	protected Map<EAnnotation, EList<EObject>> groupByAnnotation(Iterable<Notification> notifications) {
		// Identity keys keep annotations that compare equal in separate groups.
		final Map<EAnnotation, EList<EObject>> prunables = new IdentityHashMap<>();
		for (Notification msg : notifications) {
			final Object notifyingObject = msg.getNotifier();
			// Content additions on an annotation that describes an element become candidates. A
			// change on any other EObject counts when its direct container is an extension
			// annotation, and that object becomes a candidate.
			if (msg.getFeature() == EcorePackage.Literals.EANNOTATION__CONTENTS) {
				final EAnnotation annotation = (EAnnotation) notifyingObject;
				if (ExtensionAnnotationAdapter.getAnnotatedObject(annotation) != null) {
					switch (msg.getEventType()) {
						case Notification.ADD: {
							final EObject newValue = (EObject) msg.getNewValue();
							getOrCreateList(prunables, annotation).add(newValue);
							break;
						}
						case Notification.ADD_MANY: {
							@SuppressWarnings("unchecked")
							final Collection<EObject> newValue = (Collection<EObject>) msg.getNewValue();
							getOrCreateList(prunables, annotation).addAll(newValue);
							break;
						}
						case Notification.REMOVE:
						// A removal records the annotation with an empty list, so
						// buildPruneCommand still checks whether the annotation itself is left
						// empty. Later candidates replace that list in getOrCreateList.
						case Notification.REMOVE_MANY: {
							// 対象として記録する
							prunables.putIfAbsent((EAnnotation) notifyingObject,
									ECollections.emptyEList());
							break;
						}
					}
				}
			} else if (notifyingObject instanceof EObject) {
				final EAnnotation annotation = ExtensionAnnotationAdapter.getContainingAnnotation((EObject) notifyingObject);
				if (annotation != null) {
					getOrCreateList(prunables, annotation).add((EObject) notifyingObject);
				}
			}
		}
		return prunables;
	}

	/**
	 * 不要な {@link EAnnotation} を削除するCommandを構築する。<br>
	 * @param domain　Compound の EditingDomain
	 * @param prunables 変更のあった（削除対象の）ユーザ定義情報の内容
	 */
	protected Command buildPruneCommand(TransactionalEditingDomain domain, Map<EAnnotation, EList<EObject>> prunables) {
		final CompoundCommand transitiveCommand = new CompoundCommand();
		for (Map.Entry<EAnnotation, EList<EObject>> entry : prunables.entrySet()) {
			final EAnnotation annotation = entry.getKey();
			final EList<EObject> candidates = entry.getValue();
			// Candidates no longer in the annotation, and those that are not empty Prunables, are
			// dropped, and duplicates collapse. Example: candidates [info, info, moved], where
			// moved has left the annotation and info is empty, give toDelete [info].
			final List<EObject> toDelete = candidates.isEmpty() ? Collections.emptyList() : candidates.stream().filter(annotation.getContents()::contains).filter(this::isEmptyPrunable).collect(Collectors.toCollection(UniqueEList.FastCompare::new));
			if(!toDelete.isEmpty()){
				transitiveCommand.append(RemoveCommand.create(domain, annotation, EcorePackage.Literals.EANNOTATION__CONTENTS, toDelete));
			}
			// 残る内容がなければEAnnotation自体も削除する
			if(!annotation.getContents().stream()
					.filter(object -> ! toDelete.contains(object))
					.findFirst().isPresent()) {
				// Example: an annotation holding only that info is removed as well, so both
				// removals run. With an empty candidate list, only an annotation already without
				// contents is removed.
				transitiveCommand.append(RemoveCommand.create(domain, annotation));
			}
		}
		// unwrap gives the single command directly when only one was appended.
		return transitiveCommand.unwrap();
	}

	/**
	 * 削除可能ないかどうかを調べる。<br>
	 * EObjectがPrunableを判断する。<br>
	 * サブクラスでは異なる判断が可能である。<br>
	 */
	protected boolean isEmptyPrunable(EObject eobj) {
		// Only Prunable objects can be removed, and only when they report isEmpty.
		return eobj instanceof Prunable && ((Prunable) eobj).isEmpty();
	}
	
	@SuppressWarnings("unchecked")
	private <K,V> EList<V> getOrCreateList(Map<K,EList<V>> map, K key){
		EList<V> list = map.get(key);
		// The empty list recorded for a removal is replaced, since it cannot be added to.
		// UniqueEList.FastCompare then drops repeated objects by identity.
		if(list == null || list.isEmpty()) {
			list = new UniqueEList.FastCompare<>();
			map.put(key, list);
		}
		return list;
	}
}
