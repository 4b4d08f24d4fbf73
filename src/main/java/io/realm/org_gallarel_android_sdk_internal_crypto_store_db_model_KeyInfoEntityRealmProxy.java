/*
 * Backs the persisted KeyInfoEntity model with a Realm table row and maps its four fields onto
 * columns: two nullable strings, a list of strings and a single link to TrustLevelEntity. Instance
 * accessors read and write the bound Row through proxyState. newProxyInstance fills the shared
 * object context before construction, and realm$injectObjectContext moves that context into
 * proxyState. The static methods bring objects into a Realm from a JSON object, a JSON stream,
 * unmanaged copies or bulk native inserts, and they also make detached copies. Each of these paths
 * threads a cache keyed by source object, so shared or circular references to the same object
 * resolve to a single row or copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.gallarel.android.sdk.internal.crypto.store.db.model.KeyInfoEntity;
import org.gallarel.android.sdk.internal.crypto.store.db.model.TrustLevelEntity;

public class org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxy extends KeyInfoEntity
    implements RealmObjectProxy, org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface {

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads from createExpectedObjectSchemaInfo, and handed out by
     * getExpectedObjectSchemaInfo so the same instance is returned on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this table, resolved from the Realm's schema during context injection; every
     * accessor uses these keys to address cells of the bound row.
     */
    private KeyInfoEntityColumnInfo columnInfo;
    /**
     * Holds the Realm, row, default-value flag and excluded field names for this instance. It is
     * null until realm$injectObjectContext runs, and all accessors dereference it.
     */
    private ProxyState<KeyInfoEntity> proxyState;
    /**
     * Lazily created wrapper around the native string list, so repeated realmGet$usages calls
     * return the same RealmList instance instead of wrapping the OsList again.
     */
    private RealmList<String> usagesRealmList;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it
     * from the object context by the time this runs. After this call the setters stop treating
     * writes as construction-time defaults.
     */
    org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the pending object context (Realm, row, column info, default-value flag, excluded
     * fields) into this proxy's own state.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent: a second call must not rebind the proxy to whatever row the
        // shared context holds at that moment.
        if (this.proxyState != null) {
            return;
        }

        // This is the context newProxyInstance or object creation sets just before constructing
        // the proxy; it must be read before that caller clears it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (KeyInfoEntityColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<KeyInfoEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Validates the Realm before reading the string cell; a null cell comes back as null because
     * the column is declared nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$publicKeyBase64() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.publicKeyBase64ColKey);
    }

    /**
     * During construction, writes go through the table with the default flag set, and are dropped
     * entirely when the context does not accept defaults. Otherwise a null value clears the cell
     * and any other value replaces it.
     */
    @Override
    public void realmSet$publicKeyBase64(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Without this early return, field initializers running during construction would
                // overwrite the stored value of an object read back from the database.
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.publicKeyBase64ColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.publicKeyBase64ColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.publicKeyBase64ColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.publicKeyBase64ColKey, value);
        }
    }

    /**
     * The first call wraps the row's native string list and caches it. Later calls return the
     * cached wrapper, which stays live over the same list, so changes show up without re-reading.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<String> realmGet$usages() {
        proxyState.getRealm$realm().checkIfValid();
        if (usagesRealmList != null) {
            return usagesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.usagesColKey, RealmFieldType.STRING_LIST);
            Class<String> clazz = String.class;
            usagesRealmList = new RealmList<String>(clazz, osList, proxyState.getRealm$realm());
            return usagesRealmList;
        }
    }

    /**
     * Replaces the whole list contents with value. During construction the write is skipped when
     * defaults are not accepted, or when the field is named in the exclusions so that a value
     * coming from JSON is not clobbered. Unlike the string setters, an accepted construction write
     * then falls through to the normal path.
     */
    @Override
    public void realmSet$usages(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            List<String> excludeFields = proxyState.getExcludeFields$realm();
            // createOrUpdateUsingJsonObject adds "usages" here whenever its JSON carries the key,
            // so ProxyUtils fills the list afterwards.
            if (excludeFields.contains("usages")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.usagesColKey, RealmFieldType.STRING_LIST);
        // Clearing first gives replace semantics. For example, a stored list ["a","b"] set to
        // ["c"] ends as ["c"], not ["a","b","c"].
        osList.removeAll();
        // A null argument therefore leaves the stored list empty rather than null.
        if (value == null) {
            return;
        }
        // Elements are copied one by one, and null entries are kept as null entries: ["x", null]
        // stores two items.
        Iterator<String> it = value.iterator();
        while (it.hasNext()) {
            String linkedObject = (String) it.next();
            if (linkedObject == null) {
                osList.addNull();
            } else {
                osList.addString(linkedObject);
            }
        }
    }

    /**
     * Reads the nullable signatures cell after the Realm validity check, the same way
     * realmGet$publicKeyBase64 does.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$signatures() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.signaturesColKey);
    }

    /**
     * Mirrors realmSet$publicKeyBase64. Construction-time writes are either dropped or written
     * with the default flag; later writes set or clear the signatures cell directly.
     */
    @Override
    public void realmSet$signatures(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.signaturesColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.signaturesColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.signaturesColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.signaturesColKey, value);
        }
    }

    /**
     * Returns null for an empty link. Otherwise it asks the Realm for a TrustLevelEntity bound to
     * the linked object key, with no excluded fields.
     */
    @Override
    @SuppressWarnings("cast")
    public TrustLevelEntity realmGet$trustLevelEntity() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.trustLevelEntityColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(TrustLevelEntity.class, proxyState.getRow$realm().getLink(columnInfo.trustLevelEntityColKey), false, Collections.<String>emptyList());
    }

    /**
     * Stores or clears the single link to a TrustLevelEntity. The Realm is cast to Realm here, so
     * this setter expects a typed Realm rather than any BaseRealm.
     */
    @Override
    public void realmSet$trustLevelEntity(TrustLevelEntity value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used on object creation.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            List<String> excludeFields = proxyState.getExcludeFields$realm();
            // createOrUpdateUsingJsonObject excludes this field when its JSON has the key, so the
            // nested object it builds is linked afterwards instead of a default.
            if (excludeFields.contains("trustLevelEntity")) {
                return;
            }
            // Only the construction path copies an unmanaged value into the Realm before linking.
            // The normal path below passes value straight to checkValidObject.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.trustLevelEntityColKey);
            } else {
                proxyState.checkValidObject(value);
                // Links by the target's object key, which is why value must be a managed proxy at
                // this point.
                row.getTable().setLink(columnInfo.trustLevelEntityColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Clearing the link removes only the reference; the TrustLevelEntity row it pointed at
            // is not deleted here.
            proxyState.getRow$realm().nullifyLink(columnInfo.trustLevelEntityColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.trustLevelEntityColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Declares the table shape: class name "KeyInfoEntity", not embedded, with 4 persisted and 0
     * computed properties. Each string column is declared without primary key, without index and
     * not required, so the columns accept null, matching the null handling in the setters. Because
     * there is no primary key, the "update" paths below have no existing row to match and always
     * create a new one.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "KeyInfoEntity", false, 4, 0);
        builder.addPersistedProperty("", "publicKeyBase64", RealmFieldType.STRING, false, false, false);
        // The list is declared with non-required elements, which is what lets the setters and
        // insert methods store null items.
        builder.addPersistedValueListProperty("", "usages", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty("", "signatures", RealmFieldType.STRING, false, false, false);
        // Object link to the TrustLevelEntity class; a single reference, not a list.
        builder.addPersistedLinkProperty("", "trustLevelEntity", RealmFieldType.OBJECT, "TrustLevelEntity");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves this class's column keys against an opened schema; the result is what the static
     * methods cast from realm.getSchema().getColumnInfo.
     */
    public static KeyInfoEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new KeyInfoEntityColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "KeyInfoEntity";
    }

    /**
     * Creates a new managed KeyInfoEntity and applies only the keys present in json. An explicit
     * JSON null clears a field, and a missing key leaves whatever construction wrote. For example
     * {"publicKeyBase64":null,"usages":["x"]} excludes "usages" from defaults, stores null for the
     * key, fills usages with "x" and leaves signatures untouched.
     */
    public static KeyInfoEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 2 covers the only two fields with exclusion checks, the list and the link.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("usages")) {
            excludeFields.add("usages");
        }
        if (json.has("trustLevelEntity")) {
            excludeFields.add("trustLevelEntity");
        }
        // The true argument lets construction-time defaults through, except for the fields just
        // excluded, which JSON will fill below.
        KeyInfoEntity obj = realm.createObjectInternal(KeyInfoEntity.class, true, excludeFields);

        if (json.has("publicKeyBase64")) {
            if (json.isNull("publicKeyBase64")) {
                ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) obj).realmSet$publicKeyBase64(null);
            } else {
                ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) obj).realmSet$publicKeyBase64((String) json.getString("publicKeyBase64"));
            }
        }
        // ProxyUtils handles a missing, null or array "usages" value and writes into the live list
        // returned by the getter.
        ProxyUtils.setRealmListWithJsonObject(realm, ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) obj).realmGet$usages(), json, "usages", update);
        if (json.has("signatures")) {
            if (json.isNull("signatures")) {
                ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) obj).realmSet$signatures(null);
            } else {
                ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) obj).realmSet$signatures((String) json.getString("signatures"));
            }
        }
        if (json.has("trustLevelEntity")) {
            if (json.isNull("trustLevelEntity")) {
                ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) obj).realmSet$trustLevelEntity(null);
            } else {
                // The nested object is created through the TrustLevelEntity proxy with the same
                // update flag and then linked, so this KeyInfoEntity always points at that freshly
                // processed object.
                TrustLevelEntity trustLevelEntityObj = org_gallarel_android_sdk_internal_crypto_store_db_model_TrustLevelEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("trustLevelEntity"), update);
                ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) obj).realmSet$trustLevelEntity(trustLevelEntityObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token into an unmanaged KeyInfoEntity and copies it into the
     * Realm only at the end. The reader must be positioned at the object's opening brace.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static KeyInfoEntity createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        KeyInfoEntity obj = new KeyInfoEntity();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("publicKeyBase64")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) obj).realmSet$publicKeyBase64((String) reader.nextString());
                } else {
                    // Consumes the null token so the reader advances; without it the next nextName
                    // call would see the null instead of a name.
                    reader.skipValue();
                    ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) obj).realmSet$publicKeyBase64(null);
                }
            } else if (name.equals("usages")) {
                ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) obj).realmSet$usages(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("signatures")) {
                // Same null handling as publicKeyBase64: a real string is read, a null token is
                // skipped and recorded as null.
                if (reader.peek() != JsonToken.NULL) {
                    ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) obj).realmSet$signatures((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) obj).realmSet$signatures(null);
                }
            } else if (name.equals("trustLevelEntity")) {
                // A null nested object is consumed and recorded as no link; otherwise the nested
                // proxy parses the object from the current reader position.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) obj).realmSet$trustLevelEntity(null);
                } else {
                    // The nested object is parsed in place, so the reader continues right after
                    // its closing brace.
                    TrustLevelEntity trustLevelEntityObj = org_gallarel_android_sdk_internal_crypto_store_db_model_TrustLevelEntityRealmProxy.createUsingJsonStream(realm, reader);
                    ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) obj).realmSet$trustLevelEntity(trustLevelEntityObj);
                }
            } else {
                // Unknown keys are skipped so that extra JSON fields do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Only here does the assembled unmanaged object, including its list and nested link,
        // become managed; the returned object is the Realm's copy, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to an existing row. The context is set, the constructor runs and reads it
     * through realm$injectObjectContext, and then the context is cleared.
     */
    static org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxy newProxyInstance(BaseRealm realm,
        Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false disables default values, so initializers cannot write into the existing row while
        // the proxy is constructed.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(KeyInfoEntity.class), false, Collections.<String>emptyList());
        org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxy obj = new org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxy();
        // Clearing keeps this row and column info from leaking into the next proxy constructed on
        // this thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns object unchanged when it is an unfrozen proxy of a Realm at the same path. It throws
     * when the object belongs to a Realm on another thread. Otherwise it reuses a copy already
     * made in this pass, or makes a new one through copy.
     */
    public static KeyInfoEntity copyOrUpdate(Realm realm, KeyInfoEntityColumnInfo columnInfo,
        KeyInfoEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Comparing thread ids rejects cross-thread objects before any path check can
                // return them as-is.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy from a Realm with the same path is already stored there, so no copy is
                // made. Frozen objects skip this branch and are always copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to copies made earlier in the same copy pass, so a shared
        // object is copied once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (KeyInfoEntity) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes the scalar fields and the string list in one builder pass, creates the row, and
     * caches the new proxy before resolving the link. A TrustLevelEntity that points back to this
     * object then finds the cached copy instead of recursing forever.
     */
    public static KeyInfoEntity copy(Realm realm, KeyInfoEntityColumnInfo columnInfo,
        KeyInfoEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        // Checked again because callers can reach copy directly, not only through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (KeyInfoEntity) cachedRealmObject;
        } else {
            Table table = realm.getTable(KeyInfoEntity.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addString(columnInfo.publicKeyBase64ColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) newObject).realmGet$publicKeyBase64());
            // The list's items are copied into the new row's list column; the source RealmList
            // itself is not attached.
            builder.addStringList(columnInfo.usagesColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) newObject).realmGet$usages());
            builder.addString(columnInfo.signaturesColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) newObject).realmGet$signatures());
            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.createNewObject();
            // The proxy is bound to the freshly created row and must be cached before any
            // reference field is set.
            org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            cache.put(newObject, realmObjectCopy);

            // Finally add all fields that reference other Realm Objects, either directly or through a list
            TrustLevelEntity trustLevelEntityObj = ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) newObject).realmGet$trustLevelEntity();
            // A null source link is written explicitly as no link on the copy.
            if (trustLevelEntityObj == null) {
                ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) realmObjectCopy).realmSet$trustLevelEntity(null);
            } else {
                // A TrustLevelEntity already copied in this pass is reused, so two KeyInfoEntity
                // objects sharing one source TrustLevelEntity end up linked to the same row.
                TrustLevelEntity cachetrustLevelEntity = (TrustLevelEntity) cache.get(trustLevelEntityObj);
                if (cachetrustLevelEntity != null) {
                    ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) realmObjectCopy).realmSet$trustLevelEntity(cachetrustLevelEntity);
                } else {
                    ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) realmObjectCopy).realmSet$trustLevelEntity(org_gallarel_android_sdk_internal_crypto_store_db_model_TrustLevelEntityRealmProxy.copyOrUpdate(realm, (org_gallarel_android_sdk_internal_crypto_store_db_model_TrustLevelEntityRealmProxy.TrustLevelEntityColumnInfo) realm.getSchema().getColumnInfo(TrustLevelEntity.class), trustLevelEntityObj, update, cache, flags));
                }
            }

            return realmObjectCopy;
        }
    }

    /**
     * Adds one object by writing native cells directly and returns its object key. An unfrozen
     * proxy already in this Realm's path is not written again; its existing key is returned.
     */
    public static long insert(Realm realm, KeyInfoEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(KeyInfoEntity.class);
        long tableNativePtr = table.getNativePtr();
        KeyInfoEntityColumnInfo columnInfo = (KeyInfoEntityColumnInfo) realm.getSchema().getColumnInfo(KeyInfoEntity.class);
        // A new row is always created, since the table has no primary key to look up.
        long objKey = OsObject.createRow(table);
        // Registered before the fields are written, so a link cycle back to this object resolves
        // to objKey instead of inserting it twice.
        cache.put(object, objKey);
        String realmGet$publicKeyBase64 = ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) object).realmGet$publicKeyBase64();
        // Null strings are not written, so the new row keeps the column's initial value; the final
        // false marks the write as not a default.
        if (realmGet$publicKeyBase64 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.publicKeyBase64ColKey, objKey, realmGet$publicKeyBase64, false);
        }

        RealmList<String> usagesList = ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) object).realmGet$usages();
        // The native list is opened on the new row only when the source has a list; a null list
        // leaves it with no items.
        if (usagesList != null) {
            OsList usagesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.usagesColKey);
            Iterator<String> it = usagesList.iterator();
            while (it.hasNext()) {
                String underlyingUsagesItem = it.next();
                if (underlyingUsagesItem == null) {
                    usagesOsList.addNull();
                } else {
                    usagesOsList.addString(underlyingUsagesItem);
                }
            }
        }

        String realmGet$signatures = ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) object).realmGet$signatures();
        if (realmGet$signatures != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signaturesColKey, objKey, realmGet$signatures, false);
        }

        TrustLevelEntity trustLevelEntityObj = ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) object).realmGet$trustLevelEntity();
        if (trustLevelEntityObj != null) {
            // A TrustLevelEntity already inserted in this pass is linked by its cached key;
            // otherwise it is inserted first, and its key comes back through the same cache.
            Long cacheTrustLevelEntity = cache.get(trustLevelEntityObj);
            if (cacheTrustLevelEntity == null) {
                cacheTrustLevelEntity = org_gallarel_android_sdk_internal_crypto_store_db_model_TrustLevelEntityRealmProxy.insert(realm, trustLevelEntityObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.trustLevelEntityColKey, objKey, cacheTrustLevelEntity, false);
        }
        return objKey;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are resolved once for all
     * objects. Every object yielded by the iterator must be a KeyInfoEntity because of the cast.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(KeyInfoEntity.class);
        long tableNativePtr = table.getNativePtr();
        KeyInfoEntityColumnInfo columnInfo = (KeyInfoEntityColumnInfo) realm.getSchema().getColumnInfo(KeyInfoEntity.class);
        KeyInfoEntity object = null;
        while (objects.hasNext()) {
            object = (KeyInfoEntity) objects.next();
            // Skips objects already handled in this pass, including ones repeated in the iterator
            // or inserted earlier as a link target.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Records the key of an object already stored in this Realm so later links to
                    // it resolve, without writing anything.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // From here each object follows the same steps as the single-object insert, sharing
            // the one cache across the whole batch.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$publicKeyBase64 = ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) object).realmGet$publicKeyBase64();
            if (realmGet$publicKeyBase64 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.publicKeyBase64ColKey, objKey, realmGet$publicKeyBase64, false);
            }

            RealmList<String> usagesList = ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) object).realmGet$usages();
            if (usagesList != null) {
                OsList usagesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.usagesColKey);
                Iterator<String> it = usagesList.iterator();
                while (it.hasNext()) {
                    String underlyingUsagesItem = it.next();
                    if (underlyingUsagesItem == null) {
                        usagesOsList.addNull();
                    } else {
                        usagesOsList.addString(underlyingUsagesItem);
                    }
                }
            }

            String realmGet$signatures = ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) object).realmGet$signatures();
            if (realmGet$signatures != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.signaturesColKey, objKey, realmGet$signatures, false);
            }

            TrustLevelEntity trustLevelEntityObj = ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) object).realmGet$trustLevelEntity();
            if (trustLevelEntityObj != null) {
                Long cacheTrustLevelEntity = cache.get(trustLevelEntityObj);
                if (cacheTrustLevelEntity == null) {
                    cacheTrustLevelEntity = org_gallarel_android_sdk_internal_crypto_store_db_model_TrustLevelEntityRealmProxy.insert(realm, trustLevelEntityObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.trustLevelEntityColKey, objKey, cacheTrustLevelEntity, false);
            }
        }
    }

    /**
     * Like insert, but every field is written even when empty. Nulls are stored explicitly, the
     * list is cleared before filling, and a missing link is nullified. Nested TrustLevelEntity
     * objects go through insertOrUpdate as well. Without a primary key the row is still always
     * new.
     */
    public static long insertOrUpdate(Realm realm, KeyInfoEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(KeyInfoEntity.class);
        long tableNativePtr = table.getNativePtr();
        KeyInfoEntityColumnInfo columnInfo = (KeyInfoEntityColumnInfo) realm.getSchema().getColumnInfo(KeyInfoEntity.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$publicKeyBase64 = ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) object).realmGet$publicKeyBase64();
        if (realmGet$publicKeyBase64 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.publicKeyBase64ColKey, objKey, realmGet$publicKeyBase64, false);
        } else {
            // An explicit null write, where insert leaves the cell untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.publicKeyBase64ColKey, objKey, false);
        }

        // The list is opened unconditionally, and cleared, so a null source list yields an empty
        // stored list.
        OsList usagesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.usagesColKey);
        usagesOsList.removeAll();
        RealmList<String> usagesList = ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) object).realmGet$usages();
        if (usagesList != null) {
            Iterator<String> it = usagesList.iterator();
            while (it.hasNext()) {
                String underlyingUsagesItem = it.next();
                if (underlyingUsagesItem == null) {
                    usagesOsList.addNull();
                } else {
                    usagesOsList.addString(underlyingUsagesItem);
                }
            }
        }

        String realmGet$signatures = ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) object).realmGet$signatures();
        if (realmGet$signatures != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signaturesColKey, objKey, realmGet$signatures, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.signaturesColKey, objKey, false);
        }

        TrustLevelEntity trustLevelEntityObj = ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) object).realmGet$trustLevelEntity();
        if (trustLevelEntityObj != null) {
            Long cacheTrustLevelEntity = cache.get(trustLevelEntityObj);
            if (cacheTrustLevelEntity == null) {
                // The nested object uses the update variant so the whole object graph follows the
                // same semantics.
                cacheTrustLevelEntity = org_gallarel_android_sdk_internal_crypto_store_db_model_TrustLevelEntityRealmProxy.insertOrUpdate(realm, trustLevelEntityObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.trustLevelEntityColKey, objKey, cacheTrustLevelEntity, false);
        } else {
            // Writing no link explicitly mirrors the null writes for the string columns.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.trustLevelEntityColKey, objKey);
        }
        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate with the same skip rules as the bulk insert: cached objects and
     * objects already in this Realm are not written.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(KeyInfoEntity.class);
        long tableNativePtr = table.getNativePtr();
        KeyInfoEntityColumnInfo columnInfo = (KeyInfoEntityColumnInfo) realm.getSchema().getColumnInfo(KeyInfoEntity.class);
        KeyInfoEntity object = null;
        while (objects.hasNext()) {
            object = (KeyInfoEntity) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // Each remaining object gets a fresh row and is cached before its fields and link are
            // written, as in the single-object version.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$publicKeyBase64 = ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) object).realmGet$publicKeyBase64();
            if (realmGet$publicKeyBase64 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.publicKeyBase64ColKey, objKey, realmGet$publicKeyBase64, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.publicKeyBase64ColKey, objKey, false);
            }

            OsList usagesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.usagesColKey);
            usagesOsList.removeAll();
            RealmList<String> usagesList = ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) object).realmGet$usages();
            if (usagesList != null) {
                Iterator<String> it = usagesList.iterator();
                while (it.hasNext()) {
                    String underlyingUsagesItem = it.next();
                    if (underlyingUsagesItem == null) {
                        usagesOsList.addNull();
                    } else {
                        usagesOsList.addString(underlyingUsagesItem);
                    }
                }
            }

            String realmGet$signatures = ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) object).realmGet$signatures();
            if (realmGet$signatures != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.signaturesColKey, objKey, realmGet$signatures, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.signaturesColKey, objKey, false);
            }

            TrustLevelEntity trustLevelEntityObj = ((org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) object).realmGet$trustLevelEntity();
            if (trustLevelEntityObj != null) {
                Long cacheTrustLevelEntity = cache.get(trustLevelEntityObj);
                if (cacheTrustLevelEntity == null) {
                    cacheTrustLevelEntity = org_gallarel_android_sdk_internal_crypto_store_db_model_TrustLevelEntityRealmProxy.insertOrUpdate(realm, trustLevelEntityObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.trustLevelEntityColKey, objKey, cacheTrustLevelEntity, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.trustLevelEntityColKey, objKey);
            }
        }
    }

    /**
     * Makes an unmanaged copy down to maxDepth levels of links. The source must be a managed
     * proxy, because its proxy state is read below. A null source, or a depth past maxDepth,
     * yields null. The nested TrustLevelEntity is requested at currentDepth + 1; for example, with
     * maxDepth 0 that nested request is made at depth 1.
     */
    public static KeyInfoEntity createDetachedCopy(KeyInfoEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        KeyInfoEntity unmanagedObject;
        // The first visit creates the copy and records the depth it was reached at.
        if (cachedObject == null) {
            unmanagedObject = new KeyInfoEntity();
            // Caching before copying fields lets a cycle back to this object reuse the same
            // unmanaged instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // An object already copied at this depth or shallower is complete enough and is
                // returned as-is.
                return (KeyInfoEntity) cachedObject.object;
            }
            unmanagedObject = (KeyInfoEntity) cachedObject.object;
            // Reached earlier at a deeper level, now shallower: the same instance is refilled so
            // its link can go one level further. For example, a first copy at depth 2 is redone at
            // depth 1.
            cachedObject.minDepth = currentDepth;
        }
        org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface unmanagedCopy = (org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) unmanagedObject;
        org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface realmSource = (org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$publicKeyBase64(realmSource.realmGet$publicKeyBase64());

        // Deep copy of usages
        unmanagedCopy.realmSet$usages(new RealmList<String>());
        // The new list is unmanaged, so the strings are copied into it instead of sharing the
        // managed list.
        unmanagedCopy.realmGet$usages().addAll(realmSource.realmGet$usages());
        unmanagedCopy.realmSet$signatures(realmSource.realmGet$signatures());

        // Deep copy of trustLevelEntity
        unmanagedCopy.realmSet$trustLevelEntity(org_gallarel_android_sdk_internal_crypto_store_db_model_TrustLevelEntityRealmProxy.createDetachedCopy(realmSource.realmGet$trustLevelEntity(), currentDepth + 1, maxDepth, cache));

        // The returned object shares nothing with the Realm.
        return unmanagedObject;
    }

    /**
     * Gives a one-line summary: strings are printed as-is, the list only as its size, and the link
     * only as the type name or null. For example: KeyInfoEntity =
     * proxy[{publicKeyBase64:abc},{usages:RealmList<String>[2]},{signatures:null},{trustLevelEntity:null}].
     */
    @Override
    public String toString() {
        // A deleted object or a closed Realm is reported as text instead of touching the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("KeyInfoEntity = proxy[");
        stringBuilder.append("{publicKeyBase64:");
        stringBuilder.append(realmGet$publicKeyBase64() != null ? realmGet$publicKeyBase64() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usages:");
        stringBuilder.append("RealmList<String>[").append(realmGet$usages().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{signatures:");
        stringBuilder.append(realmGet$signatures() != null ? realmGet$signatures() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trustLevelEntity:");
        stringBuilder.append(realmGet$trustLevelEntity() != null ? "TrustLevelEntity" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identifies the row rather than its contents: Realm path, table name and object key. Frozen
     * state and version are left out, which still keeps equal objects on the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its two halves; key 0x100000002 gives 2 ^ 1 =
        // 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same object key, in the same table, of a
     * Realm with the same path, frozen state and version. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxy aKeyInfoEntity = (org_gallarel_android_sdk_internal_crypto_store_db_model_KeyInfoEntityRealmProxy)o;

        BaseRealm otherRealm = aKeyInfoEntity.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies of one row taken from different Realm versions compare unequal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aKeyInfoEntity.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aKeyInfoEntity.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Holds the four column keys, looked up by name in the opened schema. The copy methods must
     * list every key field declared here, or copies will carry stale keys.
     */
    static final class KeyInfoEntityColumnInfo extends ColumnInfo {
        long publicKeyBase64ColKey;
        long usagesColKey;
        long signaturesColKey;
        long trustLevelEntityColKey;

        KeyInfoEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the four columns registered below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("KeyInfoEntity");
            // Java field name and stored column name are the same string for all four columns.
            this.publicKeyBase64ColKey = addColumnDetails("publicKeyBase64", "publicKeyBase64", objectSchemaInfo);
            this.usagesColKey = addColumnDetails("usages", "usages", objectSchemaInfo);
            this.signaturesColKey = addColumnDetails("signatures", "signatures", objectSchemaInfo);
            this.trustLevelEntityColKey = addColumnDetails("trustLevelEntity", "trustLevelEntity", objectSchemaInfo);
        }

        /**
         * Builds a copy of src; copy(src, this) then transfers the four keys on top of what the
         * base class copies.
         */
        KeyInfoEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class produce a copy of this column info with the requested mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new KeyInfoEntityColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final KeyInfoEntityColumnInfo src = (KeyInfoEntityColumnInfo) rawSrc;
            final KeyInfoEntityColumnInfo dst = (KeyInfoEntityColumnInfo) rawDst;
            dst.publicKeyBase64ColKey = src.publicKeyBase64ColKey;
            dst.usagesColKey = src.usagesColKey;
            dst.signaturesColKey = src.signaturesColKey;
            dst.trustLevelEntityColKey = src.trustLevelEntityColKey;
        }
    }

    /**
     * Exposes the stored class name, the same name used for the schema and column lookups above.
     */
    public static final class ClassNameHelper {
        /**
         * This must match the name given to the schema builder and getObjectSchemaInfo, or lookups
         * of this table fail.
         */
        public static final String INTERNAL_CLASS_NAME = "KeyInfoEntity";
    }
}
