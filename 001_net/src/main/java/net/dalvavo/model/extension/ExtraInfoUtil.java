/*
 * Static helpers read and write the ExtraInfo and Preferences objects kept among an element's
 * extension contents, obtained from ExtensionAdapter.getContents. Apart from getExtraInfo, the get
 * methods pass false, so they return null or an empty or unmodifiable list instead of building
 * anything. The find and set methods with create true build a missing ExtraInfo, Alias or
 * Preferences, and the find methods then return live lists callers may change. Definitions,
 * aliases, hyperlinks, synchronizations and mini-icons all go through findExtraInfo.
 */
package net.dalvavo.model.extension;

import java.util.Objects;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;

/**
 * UserModelにユーザ定義情報を追加、参照するためのユーティリティクラス<br>
 */
public class ExtraInfoUtil {

	/**
	 * 指定したモデル要素のユーザ定義情報を返す。<br>
	 * 対象のモデル要素のユーザ定義情報が存在しない場合は、空のExtraInfoを生成、返却する。<br>
	 * @return ユーザ定義情報。
	 */
	public static ExtraInfo getExtraInfo(EObject target) {
		return findExtraInfo(target, true);
	}

	/**
	 * 指定したモデル要素のユーザ定義情報を返す。<br>
	 * @param missingDefault 存在しない場合に空のExtraInfoを追加するかどうか
	 * @return ユーザ定義情報。目的の要素が存在しない場合はnull。
	 */
	public static ExtraInfo findExtraInfo(EObject target, boolean missingDefault) {
		final EList<EObject> contents = ExtensionAdapter.getContents(target);
		// The first ExtraInfo in the contents wins.
		for (final EObject content : contents) {
			if (content instanceof ExtraInfo) {
				return (ExtraInfo) content;
			}
		}
		if (missingDefault) {
			// The new ExtraInfo is not added to the contents here. It is linked to the target only
			// through setOwner.
			final ExtraInfo extraInfo = ExtensionFactory.INSTANCE.createExtraInfo();
			extraInfo.setOwner(target);
			return extraInfo;
		} else {
			return null;
		}
	}

	/**
	 * ユーザ定義情報からコメントを返す。<br>
	 * 対象のモデル要素が存在しなかった場合は、nullを返す。<br>
	 * @return コメント
	 */
	public static String getDefinition(EObject target) {
		// Reads without creating, so an element with no ExtraInfo yields null.
		final ExtraInfo info = findExtraInfo(target, false);
		return info != null ? info.getDefinition() : null;
	}

	/**
	 * 対象のモデル要素のユーザ定義情報に対してコメントを設定する。<br>
	 */
	public static void setDefinition(EObject target, String value) {
		findExtraInfo(target, true).setDefinition(value);
	}

	/**
	 * 指定されたオブジェクトが単一のStringのEAttributeであるかを調べる。
	 * @param object 判定対象
	 * @return 単一のStringのEAttributeであればtrue
	 */
	public static boolean isSingleStringAttribute(Object object) {
		return object instanceof EAttribute && isSingleString((EAttribute) object);
	}

	/**
	 * 指定されたeFeatureが単一のStringであるかを調べる。
	 * @param eFeature 判定対象のFeature
	 * @return 単一のStringであればtrue
	 */
	protected static boolean isSingleString(EAttribute eFeature) {
		final EClassifier eType = eFeature.getEType();
		// A missing type counts as not a string. Example: a single-valued attribute typed String
		// gives true, and a many-valued one gives false.
		return eType != null && eType.getInstanceClass() == String.class && !eFeature.isMany();
	}

	/**
	 * Aliasを見つける。<br>
	 * @param create trueの場合、Aliasがない場合は新規に作成される。
	 */
	public static Alias findAlias(EObject owner, EAttribute feature, boolean create) {
		final ExtraInfo info = findExtraInfo(owner, create);
		// Without create, aliases are read only when the feature is set, and the result may be
		// null. With create, an Alias for the feature is made and put when absent.
		if(info != null && (create || info.eIsSet(ExtensionPackage.Literals.EXTRA_INFO__ALIASES))) {
			EMap<EAttribute, Alias> aliases = info.getAliases();
			Alias alias = aliases.get(feature);
			if (alias == null && create) {
				alias = ExtensionFactory.INSTANCE.createAlias();
				aliases.put(feature, alias);
			}
			return alias;
		}
		return null;
	}

	/**
	 * 指定したモデル要素のインスタンス名から、プロパティ名に対応する値を取得する。<br>
	 * 対応する値がない場合、nullを返す。<br>
	 * @param owner プロパティを取得する対象のモデル要素
	 * @param feature プロパティ
	 * @param key プロパティ名
	 */
	public static String getAliasValue(EObject owner, EAttribute feature, String key) {
		// The key must be non-null. A missing ExtraInfo, alias or properties map gives null
		// without creating anything.
		Objects.requireNonNull(key, "key");
		ExtraInfo info = findExtraInfo(owner, false);
		if (info != null && info.eIsSet(ExtensionPackage.Literals.EXTRA_INFO__ALIASES)) {
			EMap<EAttribute, Alias> aliases = info.getAliases();
			Alias alias = aliases.get(feature);
			if (alias != null && alias.eIsSet(ExtensionPackage.Literals.ALIAS__PROPERTIES)) {
				return alias.getProperties().get(key);
			}
		}
		return null;
	}

	/**
	 * 指定したモデル要素のインスタンス名にプロパティを設定する。<br>
	 * 対応するプロパティがない場合、新規にプロパティを作成し追加する。<br>
	 * @param owner プロパティを設定する対象のモデル要素
	 * @param feature プロパティ
	 * @param key プロパティ名
	 * @param value プロパティ値
	 */
	public static void setAliasValue(EObject owner, EAttribute feature, String key, String value) {
		Objects.requireNonNull(key, "key");
		Objects.requireNonNull(value, "value");
		// create is true, so the ExtraInfo and Alias exist before the put. An existing value for
		// key is replaced.
		Alias alias = findAlias(owner, feature, true);
		EMap<String, String> properties = alias.getProperties();
		properties.put(key, value);
	}

	/**
	 * ユーザーが登録したハイパーリンク情報を返す。
	 * ユーザーが登録したハイパーリンクが登録されていない場合は空のリストを返す。
	 * @return ユーザーが登録したハイパーリンクのリスト
	 */
	public static EList<Hyperlink> getHyperlinks(EObject owner) {
		return findHyperlinks(owner, false);
	}
	
	/**
	 * ユーザーが登録したハイパーリンク情報を返す。
	 * createがtrueの場合は、ユーザ定義情報がなければ生成し、変更可能なリストを返す。
	 * @return ユーザーが登録したハイパーリンクのリスト
	 */
	public static EList<Hyperlink> findHyperlinks(EObject owner, boolean create) {
		ExtraInfo info = findExtraInfo(owner, create);
		if (info == null) {
			return ECollections.emptyEList();
		}
		EList<Hyperlink> list = info.getHyperlinks();
		// With create, the live list is returned so callers can add to it. Otherwise callers get
		// an unmodifiable view, or an empty list when there is no ExtraInfo.
		return create?list:ECollections.unmodifiableEList(list);
	}
	
	/**
	 * 同期されたハイパーリンク情報を返す。
	 * ハイパーリンクが同期されていない場合は空のリストを返す。
	 * @return 同期されたハイパーリンク情報のリスト
	 */
	public static EList<Synchronization> getSynchronizations(EObject owner) {
		return findSynchronizations(owner, false);
	}
	
	/**
	 * 同期されたハイパーリンク情報を返す。
	 * createがtrueの場合は、ユーザ定義情報がなければ生成し、変更可能なリストを返す。
	 * @return 同期されたハイパーリンク情報のリスト
	 */
	public static EList<Synchronization> findSynchronizations(EObject owner, boolean create) {
		ExtraInfo info = findExtraInfo(owner, create);
		if (info == null) {
			return ECollections.emptyEList();
		}
		EList<Synchronization> list = info.getSynchronizations();
		// Same contract as findHyperlinks: the list is live only when create is true.
		return create?list:ECollections.unmodifiableEList(list);
	}
	
	/**
	 * アプリで読み込んだmini-iconのリストを返す。
	 * 登録されていない場合は空のリストを返す。
	 * @return アプリで読み込んだmini-iconのリスト
	 */
	public static EList<MiniIcon> getMiniIcons(EObject owner) {
		return findMiniIcons(owner, false);
	}
	
	/**
	 * アプリで読み込んだmini-iconのリストを返す。
	 * createがtrueの場合は、ユーザ定義情報がなければ生成し、変更可能なリストを返す。
	 * @return アプリで読み込んだmini-iconのリスト
	 */	
	public static EList<MiniIcon> findMiniIcons(EObject owner, boolean create) {
		ExtraInfo info = findExtraInfo(owner, create);
		if (info == null) {
			return ECollections.emptyEList();
		}
		EList<MiniIcon> list = info.getMiniIcons();
		// Same contract as findHyperlinks, applied to the mini-icon list.
		return create?list:ECollections.unmodifiableEList(list);
	}

	/**
	 * Unlike findExtraInfo, a created Preferences is added straight to the contents list. When one
	 * exists, the first Preferences found is returned.
	 */
	public static Preferences findPreferences(EObject owner, boolean create) {
		EList<EObject> contents = ExtensionAdapter.getContents(owner);
		for (EObject obj : contents) {
			if (obj instanceof Preferences) {
				return (Preferences)obj;
			}
		}
		if (create) {
			Preferences pref = ExtensionFactory.INSTANCE.createPreferences();
			contents.add(pref);
			return pref;
		}
		return null;
	}
	
}
