/*
 * Backs the OutgoingKeyRequestEntity model with one table row. Each realmGet$/realmSet$ pair reads
 * or writes one column of the ProxyState's row, using column keys held in
 * OutgoingKeyRequestEntityColumnInfo, and the replies column is a list of links to
 * KeyRequestReplyEntity rows. Static helpers describe the expected schema, build objects from a
 * JSONObject or a streaming JsonReader, copy unmanaged objects into a Realm with
 * copyOrUpdate/copy, write them straight to the table with insert/insertOrUpdate, and make
 * unmanaged copies with createDetachedCopy. The copy, insert and detach paths share an identity
 * cache with the reply proxy, so an object reached twice maps to one row or one copy. A proxy
 * takes its realm, row and column info from the thread-local BaseRealm.objectContext, which
 * newProxyInstance fills before construction and clears after.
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
import io.realm.internal.OsSharedRealm;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxy extends org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity
    implements RealmObjectProxy, org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface {

    /**
     * Passed in every public-name slot of the schema builder, so the class and each property are
     * described only by the internal names given beside it.
     */
    private static final String NO_ALIAS = "";

    /**
     * Holds the native column key of each of the nine persisted fields, resolved once per schema
     * by internal name; every accessor and static writer reaches the row through these keys rather
     * than by looking names up again.
     */
    static final class OutgoingKeyRequestEntityColumnInfo extends ColumnInfo {
        long requestIdColKey;
        long requestedIndexColKey;
        long recipientsDataColKey;
        long requestedInfoStrColKey;
        long creationTimeStampColKey;
        long roomIdColKey;
        long megolmSessionIdColKey;
        /**
         * Key of the link-list column; getModelList and new OsList use it to reach the
         * KeyRequestReplyEntity links rather than a scalar value.
         */
        long repliesColKey;
        long requestStateStrColKey;

        OutgoingKeyRequestEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // Nine matches the number of addColumnDetails calls below and the persisted property
            // count passed to the schema builder; adding a field means changing all three
            // together.
            super(9);
            // The class name here must match the name used in createExpectedObjectSchemaInfo,
            // getSimpleClassName and ClassNameHelper, or the column lookups below look in the
            // wrong class.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OutgoingKeyRequestEntity");
            this.requestIdColKey = addColumnDetails("requestId", "requestId", objectSchemaInfo);
            this.requestedIndexColKey = addColumnDetails("requestedIndex", "requestedIndex", objectSchemaInfo);
            this.recipientsDataColKey = addColumnDetails("recipientsData", "recipientsData", objectSchemaInfo);
            this.requestedInfoStrColKey = addColumnDetails("requestedInfoStr", "requestedInfoStr", objectSchemaInfo);
            this.creationTimeStampColKey = addColumnDetails("creationTimeStamp", "creationTimeStamp", objectSchemaInfo);
            this.roomIdColKey = addColumnDetails("roomId", "roomId", objectSchemaInfo);
            this.megolmSessionIdColKey = addColumnDetails("megolmSessionId", "megolmSessionId", objectSchemaInfo);
            this.repliesColKey = addColumnDetails("replies", "replies", objectSchemaInfo);
            this.requestStateStrColKey = addColumnDetails("requestStateStr", "requestStateStr", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(mutable): the base class copies its own state, and
         * copy(src, this) then copies the nine keys.
         */
        OutgoingKeyRequestEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OutgoingKeyRequestEntityColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument is another model's
            // ColumnInfo, so this copy only pairs two instances of this class.
            final OutgoingKeyRequestEntityColumnInfo src = (OutgoingKeyRequestEntityColumnInfo) rawSrc;
            final OutgoingKeyRequestEntityColumnInfo dst = (OutgoingKeyRequestEntityColumnInfo) rawDst;
            dst.requestIdColKey = src.requestIdColKey;
            dst.requestedIndexColKey = src.requestedIndexColKey;
            dst.recipientsDataColKey = src.recipientsDataColKey;
            dst.requestedInfoStrColKey = src.requestedInfoStrColKey;
            dst.creationTimeStampColKey = src.creationTimeStampColKey;
            dst.roomIdColKey = src.roomIdColKey;
            dst.megolmSessionIdColKey = src.megolmSessionIdColKey;
            dst.repliesColKey = src.repliesColKey;
            dst.requestStateStrColKey = src.requestStateStrColKey;
        }
    }

    /**
     * Built once when the class is loaded; getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the thread-local context; every accessor reads its
     * column keys from here, so it must belong to the schema of the proxy's realm.
     */
    private OutgoingKeyRequestEntityColumnInfo columnInfo;
    /**
     * Carries the realm, row, default-value flag and excluded fields for this object; it stays
     * null until realm$injectObjectContext runs.
     */
    private ProxyState<org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity> proxyState;
    /**
     * Wrapper around the replies link list, built on the first realmGet$replies call and returned
     * by every later call on this proxy.
     */
    private RealmList<org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity> repliesRealmList;

    /**
     * Never assigns proxyState itself, so the body depends on it already being set; a null
     * proxyState would throw NullPointerException here. Marking construction finished switches
     * every setter from the default-value branch to the normal checked write.
     */
    org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The guard makes injection happen once per proxy; a second call keeps the first realm,
        // row and column info.
        if (this.proxyState != null) {
            return;
        }

        // Reads the context that newProxyInstance fills for this thread just before it constructs
        // the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (OutgoingKeyRequestEntityColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag and excluded fields are consulted only by setters that run while
        // construction is unfinished.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$requestId() {
        // Validates the realm before the row is touched; every getter, and every setter outside
        // construction, starts with this check.
        proxyState.getRealm$realm().checkIfValid();
        // A null column value is returned as null; the cast does not change the String the row
        // already returns.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.requestIdColKey);
    }

    @Override
    public void realmSet$requestId(String value) {
        // While the object is being built, a write counts as a default value: it is dropped unless
        // the context accepts defaults, and otherwise goes straight to the table with the default
        // flag and without the realm check.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Returning here discards the value the model's initializer assigned, so the
                // column keeps whatever the row already holds.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The final true marks the write as a default value on the table rather than a
                // normal assignment.
                row.getTable().setNull(columnInfo.requestIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.requestIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // After construction, null clears the column; the schema leaves requestId not
            // required, so a null is accepted.
            proxyState.getRow$realm().setNull(columnInfo.requestIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.requestIdColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$requestedIndex() {
        proxyState.getRealm$realm().checkIfValid();
        // isNull is checked first because getLong has no way to report a null; an empty column
        // gives null rather than 0.
        if (proxyState.getRow$realm().isNull(columnInfo.requestedIndexColKey)) {
            return null;
        }
        // Narrows the stored long to int: a stored 4294967301 (2^32 + 5) would come back as 5, so
        // only values that fit an int read back unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.requestedIndexColKey);
    }

    @Override
    public void realmSet$requestedIndex(Integer value) {
        // Same default-value handling as realmSet$requestId, with the Integer widened to long when
        // it is stored.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.requestedIndexColKey, row.getObjectKey(), true);
                return;
            }
            // The Integer is unboxed and widened to long for the table; a null never reaches here
            // because it is handled just above.
            row.getTable().setLong(columnInfo.requestedIndexColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.requestedIndexColKey);
            return;
        }
        // Outside construction the same widening applies; e.g. 7 is stored as the long 7.
        proxyState.getRow$realm().setLong(columnInfo.requestedIndexColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$recipientsData() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recipientsDataColKey);
    }

    @Override
    public void realmSet$recipientsData(String value) {
        // Same default-value branch as the other scalar setters; recipientsData is a nullable,
        // unindexed string column.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.recipientsDataColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.recipientsDataColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recipientsDataColKey);
            return;
        }
        // Overwrites the whole column value; there is no merge with what was stored before.
        proxyState.getRow$realm().setString(columnInfo.recipientsDataColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$requestedInfoStr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.requestedInfoStrColKey);
    }

    @Override
    public void realmSet$requestedInfoStr(String value) {
        // Same default-value branch as the other scalar setters; requestedInfoStr is a nullable,
        // unindexed string column.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.requestedInfoStrColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.requestedInfoStrColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.requestedInfoStrColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.requestedInfoStrColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Long realmGet$creationTimeStamp() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable long: an empty column gives null rather than 0, and no narrowing happens here,
        // unlike requestedIndex.
        if (proxyState.getRow$realm().isNull(columnInfo.creationTimeStampColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.creationTimeStampColKey);
    }

    @Override
    public void realmSet$creationTimeStamp(Long value) {
        // Same default-value branch as the other setters, with the Long unboxed for setLong.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.creationTimeStampColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.creationTimeStampColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.creationTimeStampColKey);
            return;
        }
        // Any long is stored as given; there is no range check on the timestamp.
        proxyState.getRow$realm().setLong(columnInfo.creationTimeStampColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$roomId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.roomIdColKey);
    }

    @Override
    public void realmSet$roomId(String value) {
        // Same default-value branch as the other scalar setters; roomId is indexed in the schema
        // but still nullable.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.roomIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.roomIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.roomIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.roomIdColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$megolmSessionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.megolmSessionIdColKey);
    }

    @Override
    public void realmSet$megolmSessionId(String value) {
        // Same default-value branch as the other scalar setters; megolmSessionId is indexed in the
        // schema but still nullable.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.megolmSessionIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.megolmSessionIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.megolmSessionIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.megolmSessionIdColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity> realmGet$replies() {
        // The realm is checked even when the list is cached, so a call on an invalid realm fails
        // here instead of handing back a stale wrapper.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (repliesRealmList != null) {
            return repliesRealmList;
        } else {
            // Reached only on the first call; later calls return the same RealmList, which reads
            // this native list, so writes made through realmSet$replies are seen through it.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.repliesColKey);
            repliesRealmList = new RealmList<org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity>(org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity.class, osList, proxyState.getRealm$realm());
            return repliesRealmList;
        }
    }

    @Override
    public void realmSet$replies(RealmList<org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity> value) {
        // Unlike the scalar setters, the construction branch does not return after its checks; it
        // falls through to the normal write below.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the exclude list is left alone; createOrUpdateUsingJsonObject puts
            // replies there when the JSON carries that key and then fills the list itself.
            if (proxyState.getExcludeFields$realm().contains("replies")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                // copyToRealm needs a Realm, so this cast throws ClassCastException if the proxy's
                // realm is some other BaseRealm.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity> original = value;
                // A new list replaces the caller's one, so the caller's list is not changed; null
                // and already managed items are kept as they are and each unmanaged item is
                // replaced by its managed copy.
                value = new RealmList<org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity>();
                for (org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // Writes go to the row's native link list rather than to repliesRealmList; the cached
        // wrapper reads the same native list, so it shows the new contents.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.repliesColKey);
        // For lists of equal lengths, set each element directly.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity linkedObject = value.get(i);
                // checkValidObject runs before the cast and the key read, so an element that fails
                // the check is rejected before any row is read from it.
                proxyState.checkValidObject(linkedObject);
                // Only the element's object key is stored, so the element must already be a row in
                // this realm.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Sizes differ or value is null: the list is emptied first, so null leaves replies
            // empty rather than unset; e.g. 3 stored links and a 2-element value end with exactly
            // those 2 links, while equal sizes of 3 and 3 overwrite positions 0 to 2 in place.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$requestStateStr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.requestStateStrColKey);
    }

    @Override
    public void realmSet$requestStateStr(String value) {
        // Same default-value branch as the other scalar setters; requestStateStr is indexed in the
        // schema but still nullable.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.requestStateStrColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.requestStateStrColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.requestStateStrColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.requestStateStrColKey, value);
    }

    /**
     * Describes the table this code expects: class OutgoingKeyRequestEntity, not embedded, nine
     * persisted and zero computed properties. requestId, roomId, megolmSessionId and
     * requestStateStr are indexed, no property is a primary key and none is required, which is why
     * every setter accepts null. replies is a list of links to KeyRequestReplyEntity.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "OutgoingKeyRequestEntity", false, 9, 0);
        builder.addPersistedProperty(NO_ALIAS, "requestId", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty(NO_ALIAS, "requestedIndex", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "recipientsData", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "requestedInfoStr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "creationTimeStamp", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "roomId", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty(NO_ALIAS, "megolmSessionId", RealmFieldType.STRING, false, true, false);
        builder.addPersistedLinkProperty(NO_ALIAS, "replies", RealmFieldType.LIST, "KeyRequestReplyEntity");
        builder.addPersistedProperty(NO_ALIAS, "requestStateStr", RealmFieldType.STRING, false, true, false);
        return builder.build();
    }

    /**
     * Returns the instance built at class load; callers must not expect a fresh copy.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the nine column keys against the given schema; the result is what copy, insert and
     * the accessors index the row with.
     */
    public static OutgoingKeyRequestEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OutgoingKeyRequestEntityColumnInfo(schemaInfo);
    }

    /**
     * Must stay equal to the class name used in the schema builder and in the ColumnInfo lookup.
     */
    public static String getSimpleClassName() {
        return "OutgoingKeyRequestEntity";
    }

    public static final class ClassNameHelper {
        /**
         * Same name as getSimpleClassName, exposed as a constant for code that needs it at compile
         * time.
         */
        public static final String INTERNAL_CLASS_NAME = "OutgoingKeyRequestEntity";
    }

    /**
     * Creates a managed object first and then applies only the keys present in the JSON: an absent
     * key leaves the column as the new object has it, and an explicit JSON null writes null. The
     * update flag is not used for this object itself; it is only forwarded to the reply proxy for
     * each element of replies.
     */
    @SuppressWarnings("cast")
    public static org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Capacity 1 because replies is the only field this method can exclude.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("replies")) {
            excludeFields.add("replies");
        }
        // The true argument lets the new object accept its field initializers as defaults, while
        // the excluded replies is left for the JSON loop below to fill.
        org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity obj = realm.createObjectInternal(org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity.class, true, excludeFields);
        final org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface objProxy = (org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) obj;
        if (json.has("requestId")) {
            if (json.isNull("requestId")) {
                objProxy.realmSet$requestId(null);
            } else {
                objProxy.realmSet$requestId((String) json.getString("requestId"));
            }
        }
        if (json.has("requestedIndex")) {
            if (json.isNull("requestedIndex")) {
                objProxy.realmSet$requestedIndex(null);
            } else {
                // getInt throws JSONException when the value cannot be read as a number, which
                // aborts the whole call after the fields set so far.
                objProxy.realmSet$requestedIndex((int) json.getInt("requestedIndex"));
            }
        }
        if (json.has("recipientsData")) {
            if (json.isNull("recipientsData")) {
                objProxy.realmSet$recipientsData(null);
            } else {
                objProxy.realmSet$recipientsData((String) json.getString("recipientsData"));
            }
        }
        if (json.has("requestedInfoStr")) {
            if (json.isNull("requestedInfoStr")) {
                objProxy.realmSet$requestedInfoStr(null);
            } else {
                objProxy.realmSet$requestedInfoStr((String) json.getString("requestedInfoStr"));
            }
        }
        if (json.has("creationTimeStamp")) {
            if (json.isNull("creationTimeStamp")) {
                objProxy.realmSet$creationTimeStamp(null);
            } else {
                // getLong reads the value as a long, so a timestamp beyond the int range is kept
                // whole here.
                objProxy.realmSet$creationTimeStamp((long) json.getLong("creationTimeStamp"));
            }
        }
        if (json.has("roomId")) {
            if (json.isNull("roomId")) {
                objProxy.realmSet$roomId(null);
            } else {
                objProxy.realmSet$roomId((String) json.getString("roomId"));
            }
        }
        if (json.has("megolmSessionId")) {
            if (json.isNull("megolmSessionId")) {
                objProxy.realmSet$megolmSessionId(null);
            } else {
                objProxy.realmSet$megolmSessionId((String) json.getString("megolmSessionId"));
            }
        }
        if (json.has("replies")) {
            if (json.isNull("replies")) {
                objProxy.realmSet$replies(null);
            } else {
                // Clears whatever the new object's list holds before appending, so the result has
                // exactly the array's elements in array order; e.g. a two-element array gives two
                // links.
                objProxy.realmGet$replies().clear();
                JSONArray array = json.getJSONArray("replies");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is built by the reply proxy with the same realm and update
                    // flag, and the returned object is appended.
                    org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity item = org_gallarel_android_sdk_internal_crypto_store_db_model_KeyRequestReplyEntityRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$replies().add(item);
                }
            }
        }
        if (json.has("requestStateStr")) {
            if (json.isNull("requestStateStr")) {
                objProxy.realmSet$requestStateStr(null);
            } else {
                objProxy.realmSet$requestStateStr((String) json.getString("requestStateStr"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity obj = new org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity();
        final org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface objProxy = (org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("requestId")) {
                // peek decides between a value and JSON null; a null token is still consumed with
                // skipValue so the reader moves on to the next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$requestId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$requestId(null);
                }
            } else if (name.equals("requestedIndex")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt throws NumberFormatException if the number is not exactly
                    // representable as an int, e.g. 1.5 or 3000000000.
                    objProxy.realmSet$requestedIndex((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$requestedIndex(null);
                }
            } else if (name.equals("recipientsData")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$recipientsData((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$recipientsData(null);
                }
            } else if (name.equals("requestedInfoStr")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$requestedInfoStr((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$requestedInfoStr(null);
                }
            } else if (name.equals("creationTimeStamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextLong reads the full 64-bit value, so a timestamp too large for an int is
                    // kept.
                    objProxy.realmSet$creationTimeStamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$creationTimeStamp(null);
                }
            } else if (name.equals("roomId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$roomId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$roomId(null);
                }
            } else if (name.equals("megolmSessionId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$megolmSessionId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$megolmSessionId(null);
                }
            } else if (name.equals("replies")) {
                // Unlike the scalar branches, the null test comes first here; both orders consume
                // exactly one token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$replies(null);
                } else {
                    // A new unmanaged list is set before the array is read, so an empty array []
                    // leaves replies as an empty list rather than null.
                    objProxy.realmSet$replies(new RealmList<org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The reply proxy reads one array element from the same reader on each
                        // pass, leaving the reader at the next element or the end of the array.
                        org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity item = org_gallarel_android_sdk_internal_crypto_store_db_model_KeyRequestReplyEntityRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$replies().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("requestStateStr")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$requestStateStr((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$requestStateStr(null);
                }
            } else {
                // An unknown name is skipped together with its whole value, so extra keys, even
                // nested objects, do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm returns the managed copy, not obj; callers must use the returned object for
        // later writes.
        return realm.copyToRealm(obj);
    }

    static org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The proxy constructor picks up the realm, row and column info from the thread-local object context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false flag and empty exclude list mean setters run during construction drop default
        // values and exclude nothing.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity.class), false, Collections.<String>emptyList());
        org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxy obj = new org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxy();
        // Clearing right after construction keeps a later proxy built on this thread from picking
        // up this realm and row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object itself when it is a live managed proxy of a realm with the same path, and
     * rejects a live proxy owned by another thread. Unmanaged and frozen objects are copied,
     * reusing a copy already in the cache; update and flags are passed through to copy.
     */
    public static org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity copyOrUpdate(Realm realm, OutgoingKeyRequestEntityColumnInfo columnInfo, org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so even an object of the same file
                // throws when its realm belongs to another thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        return cachedRealmObject != null ? (org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity) cachedRealmObject : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Copies one object into a new row in three steps: scalar fields are collected in an
     * OsObjectBuilder and written at once, the proxy is cached, and then replies are linked
     * element by element.
     */
    public static org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity copy(Realm realm, OutgoingKeyRequestEntityColumnInfo columnInfo, org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity) cachedRealmObject;
        }

        Table table = realm.getTable(org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.requestIdColKey, newObject.realmGet$requestId());
        builder.addInteger(columnInfo.requestedIndexColKey, newObject.realmGet$requestedIndex());
        builder.addString(columnInfo.recipientsDataColKey, newObject.realmGet$recipientsData());
        builder.addString(columnInfo.requestedInfoStrColKey, newObject.realmGet$requestedInfoStr());
        builder.addInteger(columnInfo.creationTimeStampColKey, newObject.realmGet$creationTimeStamp());
        builder.addString(columnInfo.roomIdColKey, newObject.realmGet$roomId());
        builder.addString(columnInfo.megolmSessionIdColKey, newObject.realmGet$megolmSessionId());
        // replies is not added to the builder because its links can only be written once the row
        // exists.
        builder.addString(columnInfo.requestStateStrColKey, newObject.realmGet$requestStateStr());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);

        // Finally add any object fields that should be setup to reference the cache
        // Replies
        RealmList<org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity> repliesList = newObject.realmGet$replies();
        // A null replies list on the source leaves the new row's list untouched; a non-null one is
        // copied in order.
        if (repliesList != null) {
            RealmList<org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity> repliesRealmList = realmObjectCopy.realmGet$replies();
            // Clearing first makes the copy hold only the source's elements.
            repliesRealmList.clear();
            for (int i = 0; i < repliesList.size(); i++) {
                org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity repliesItem = repliesList.get(i);
                // An element already copied in this pass is reused from the cache, so a reply
                // shared by two parents becomes a single row.
                org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity cachereplies = (org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity) cache.get(repliesItem);
                if (cachereplies != null) {
                    repliesRealmList.add(cachereplies);
                } else {
                    // Otherwise the reply proxy copies the element with its own column info,
                    // sharing this cache and these flags.
                    repliesRealmList.add(org_gallarel_android_sdk_internal_crypto_store_db_model_KeyRequestReplyEntityRealmProxy.copyOrUpdate(realm, (org_gallarel_android_sdk_internal_crypto_store_db_model_KeyRequestReplyEntityRealmProxy.KeyRequestReplyEntityColumnInfo) realm.getSchema().getColumnInfo(org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity.class), repliesItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes the object to the table without building a proxy and returns the row's object key. A
     * live managed object of a realm with the same path is not written again; its existing key is
     * returned. Null fields are skipped, so they keep the value a new row starts with.
     */
    public static long insert(Realm realm, org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity.class);
        long tableNativePtr = table.getNativePtr();
        OutgoingKeyRequestEntityColumnInfo columnInfo = (OutgoingKeyRequestEntityColumnInfo) realm.getSchema().getColumnInfo(org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity.class);
        long objKey = OsObject.createRow(table);
        // The key is cached before replies are walked, so a reply that leads back to this object
        // finds the key instead of inserting the object a second time.
        cache.put(object, objKey);
        String realmGet$requestId = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$requestId();
        if (realmGet$requestId != null) {
            // The final false writes a normal value rather than a default one.
            Table.nativeSetString(tableNativePtr, columnInfo.requestIdColKey, objKey, realmGet$requestId, false);
        }
        Number realmGet$requestedIndex = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$requestedIndex();
        if (realmGet$requestedIndex != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.requestedIndexColKey, objKey, realmGet$requestedIndex.longValue(), false);
        }
        String realmGet$recipientsData = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$recipientsData();
        if (realmGet$recipientsData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientsDataColKey, objKey, realmGet$recipientsData, false);
        }
        String realmGet$requestedInfoStr = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$requestedInfoStr();
        if (realmGet$requestedInfoStr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requestedInfoStrColKey, objKey, realmGet$requestedInfoStr, false);
        }
        Number realmGet$creationTimeStamp = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$creationTimeStamp();
        if (realmGet$creationTimeStamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.creationTimeStampColKey, objKey, realmGet$creationTimeStamp.longValue(), false);
        }
        String realmGet$roomId = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$roomId();
        if (realmGet$roomId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.roomIdColKey, objKey, realmGet$roomId, false);
        }
        String realmGet$megolmSessionId = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$megolmSessionId();
        if (realmGet$megolmSessionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.megolmSessionIdColKey, objKey, realmGet$megolmSessionId, false);
        }

        RealmList<org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity> repliesList = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$replies();
        if (repliesList != null) {
            // The new row has no proxy, so its link list is opened straight from the table by
            // object key and column key.
            OsList repliesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.repliesColKey);
            for (org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity repliesItem : repliesList) {
                // A reply already inserted in this batch is linked by its cached key; otherwise
                // the reply proxy inserts it and returns its key.
                Long cacheItemIndexreplies = cache.get(repliesItem);
                if (cacheItemIndexreplies == null) {
                    cacheItemIndexreplies = org_gallarel_android_sdk_internal_crypto_store_db_model_KeyRequestReplyEntityRealmProxy.insert(realm, repliesItem, cache);
                }
                repliesOsList.addRow(cacheItemIndexreplies);
            }
        }

        // requestStateStr is written after the links; nothing here depends on the order of
        // columns.
        String realmGet$requestStateStr = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$requestStateStr();
        if (realmGet$requestStateStr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requestStateStrColKey, objKey, realmGet$requestStateStr, false);
        }
        return objKey;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are fetched once and reused
     * for every object. Cached objects are skipped, and a live managed object of the same realm
     * path only records its existing key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity.class);
        long tableNativePtr = table.getNativePtr();
        OutgoingKeyRequestEntityColumnInfo columnInfo = (OutgoingKeyRequestEntityColumnInfo) realm.getSchema().getColumnInfo(org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity.class);
        org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity object = null;
        while (objects.hasNext()) {
            object = (org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity) objects.next();
            // Skipping cached objects means an object listed twice, or one already inserted as a
            // reply, is written once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // The existing key is recorded so later replies that link to this object use
                    // it.
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // Same per-field writes as the single insert: null fields are left as the new row has
            // them.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$requestId = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$requestId();
            if (realmGet$requestId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requestIdColKey, objKey, realmGet$requestId, false);
            }
            Number realmGet$requestedIndex = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$requestedIndex();
            if (realmGet$requestedIndex != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.requestedIndexColKey, objKey, realmGet$requestedIndex.longValue(), false);
            }
            String realmGet$recipientsData = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$recipientsData();
            if (realmGet$recipientsData != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientsDataColKey, objKey, realmGet$recipientsData, false);
            }
            String realmGet$requestedInfoStr = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$requestedInfoStr();
            if (realmGet$requestedInfoStr != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requestedInfoStrColKey, objKey, realmGet$requestedInfoStr, false);
            }
            Number realmGet$creationTimeStamp = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$creationTimeStamp();
            if (realmGet$creationTimeStamp != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.creationTimeStampColKey, objKey, realmGet$creationTimeStamp.longValue(), false);
            }
            String realmGet$roomId = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$roomId();
            if (realmGet$roomId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.roomIdColKey, objKey, realmGet$roomId, false);
            }
            String realmGet$megolmSessionId = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$megolmSessionId();
            if (realmGet$megolmSessionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.megolmSessionIdColKey, objKey, realmGet$megolmSessionId, false);
            }

            RealmList<org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity> repliesList = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$replies();
            if (repliesList != null) {
                // Opened per object because each new row has its own link list.
                OsList repliesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.repliesColKey);
                for (org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity repliesItem : repliesList) {
                    Long cacheItemIndexreplies = cache.get(repliesItem);
                    if (cacheItemIndexreplies == null) {
                        cacheItemIndexreplies = org_gallarel_android_sdk_internal_crypto_store_db_model_KeyRequestReplyEntityRealmProxy.insert(realm, repliesItem, cache);
                    }
                    repliesOsList.addRow(cacheItemIndexreplies);
                }
            }

            String realmGet$requestStateStr = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$requestStateStr();
            if (realmGet$requestStateStr != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requestStateStrColKey, objKey, realmGet$requestStateStr, false);
            }
        }
    }

    /**
     * Like insert, but every field is written, a null one through nativeSetNull, and replies is
     * rewritten with the same equal-size or empty-and-refill choice as realmSet$replies. Each call
     * that gets past the managed check creates a new row with OsObject.createRow; no existing row
     * is looked up by any field.
     */
    public static long insertOrUpdate(Realm realm, org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity.class);
        long tableNativePtr = table.getNativePtr();
        OutgoingKeyRequestEntityColumnInfo columnInfo = (OutgoingKeyRequestEntityColumnInfo) realm.getSchema().getColumnInfo(org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$requestId = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$requestId();
        if (realmGet$requestId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requestIdColKey, objKey, realmGet$requestId, false);
        } else {
            // Writing null explicitly makes the column null even where a new row's starting value
            // differs.
            Table.nativeSetNull(tableNativePtr, columnInfo.requestIdColKey, objKey, false);
        }
        Number realmGet$requestedIndex = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$requestedIndex();
        if (realmGet$requestedIndex != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.requestedIndexColKey, objKey, realmGet$requestedIndex.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.requestedIndexColKey, objKey, false);
        }
        String realmGet$recipientsData = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$recipientsData();
        if (realmGet$recipientsData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recipientsDataColKey, objKey, realmGet$recipientsData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recipientsDataColKey, objKey, false);
        }
        String realmGet$requestedInfoStr = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$requestedInfoStr();
        if (realmGet$requestedInfoStr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requestedInfoStrColKey, objKey, realmGet$requestedInfoStr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.requestedInfoStrColKey, objKey, false);
        }
        Number realmGet$creationTimeStamp = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$creationTimeStamp();
        if (realmGet$creationTimeStamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.creationTimeStampColKey, objKey, realmGet$creationTimeStamp.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.creationTimeStampColKey, objKey, false);
        }
        String realmGet$roomId = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$roomId();
        if (realmGet$roomId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.roomIdColKey, objKey, realmGet$roomId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.roomIdColKey, objKey, false);
        }
        String realmGet$megolmSessionId = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$megolmSessionId();
        if (realmGet$megolmSessionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.megolmSessionIdColKey, objKey, realmGet$megolmSessionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.megolmSessionIdColKey, objKey, false);
        }

        // The list is read from the row just created before its size is compared with the source.
        OsList repliesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.repliesColKey);
        RealmList<org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity> repliesList = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$replies();
        // Equal sizes take the in-place branch and overwrite position by position; any other size,
        // or a null source, takes the empty-and-refill branch.
        if (repliesList != null && repliesList.size() == repliesOsList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = repliesList.size();
            for (int i = 0; i < objects; i++) {
                org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity repliesItem = repliesList.get(i);
                Long cacheItemIndexreplies = cache.get(repliesItem);
                if (cacheItemIndexreplies == null) {
                    // An uncached element goes to the reply proxy's insertOrUpdate with the same
                    // cache, and its returned key is stored at position i.
                    cacheItemIndexreplies = org_gallarel_android_sdk_internal_crypto_store_db_model_KeyRequestReplyEntityRealmProxy.insertOrUpdate(realm, repliesItem, cache);
                }
                repliesOsList.setRow(i, cacheItemIndexreplies);
            }
        } else {
            // removeAll runs even for a null source, so a null replies list leaves the row with no
            // links.
            repliesOsList.removeAll();
            if (repliesList != null) {
                for (org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity repliesItem : repliesList) {
                    Long cacheItemIndexreplies = cache.get(repliesItem);
                    if (cacheItemIndexreplies == null) {
                        cacheItemIndexreplies = org_gallarel_android_sdk_internal_crypto_store_db_model_KeyRequestReplyEntityRealmProxy.insertOrUpdate(realm, repliesItem, cache);
                    }
                    repliesOsList.addRow(cacheItemIndexreplies);
                }
            }
        }

        String realmGet$requestStateStr = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$requestStateStr();
        if (realmGet$requestStateStr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requestStateStrColKey, objKey, realmGet$requestStateStr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.requestStateStrColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate with the same skip rules as the batch insert: cached objects
     * are passed over and a live managed object of the same realm path only records its key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity.class);
        long tableNativePtr = table.getNativePtr();
        OutgoingKeyRequestEntityColumnInfo columnInfo = (OutgoingKeyRequestEntityColumnInfo) realm.getSchema().getColumnInfo(org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity.class);
        org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity object = null;
        while (objects.hasNext()) {
            object = (org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // Every object that gets this far gets a fresh row, written field by field with nulls
            // set explicitly.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$requestId = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$requestId();
            if (realmGet$requestId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requestIdColKey, objKey, realmGet$requestId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.requestIdColKey, objKey, false);
            }
            Number realmGet$requestedIndex = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$requestedIndex();
            if (realmGet$requestedIndex != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.requestedIndexColKey, objKey, realmGet$requestedIndex.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.requestedIndexColKey, objKey, false);
            }
            String realmGet$recipientsData = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$recipientsData();
            if (realmGet$recipientsData != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recipientsDataColKey, objKey, realmGet$recipientsData, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.recipientsDataColKey, objKey, false);
            }
            String realmGet$requestedInfoStr = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$requestedInfoStr();
            if (realmGet$requestedInfoStr != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requestedInfoStrColKey, objKey, realmGet$requestedInfoStr, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.requestedInfoStrColKey, objKey, false);
            }
            Number realmGet$creationTimeStamp = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$creationTimeStamp();
            if (realmGet$creationTimeStamp != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.creationTimeStampColKey, objKey, realmGet$creationTimeStamp.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.creationTimeStampColKey, objKey, false);
            }
            String realmGet$roomId = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$roomId();
            if (realmGet$roomId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.roomIdColKey, objKey, realmGet$roomId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.roomIdColKey, objKey, false);
            }
            String realmGet$megolmSessionId = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$megolmSessionId();
            if (realmGet$megolmSessionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.megolmSessionIdColKey, objKey, realmGet$megolmSessionId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.megolmSessionIdColKey, objKey, false);
            }

            // Opened per object because each new row has its own link list; the size check below
            // compares against it.
            OsList repliesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.repliesColKey);
            RealmList<org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity> repliesList = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$replies();
            if (repliesList != null && repliesList.size() == repliesOsList.size()) {
                // For lists of equal lengths, set each element directly.
                int objectCount = repliesList.size();
                for (int i = 0; i < objectCount; i++) {
                    org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity repliesItem = repliesList.get(i);
                    Long cacheItemIndexreplies = cache.get(repliesItem);
                    if (cacheItemIndexreplies == null) {
                        cacheItemIndexreplies = org_gallarel_android_sdk_internal_crypto_store_db_model_KeyRequestReplyEntityRealmProxy.insertOrUpdate(realm, repliesItem, cache);
                    }
                    repliesOsList.setRow(i, cacheItemIndexreplies);
                }
            } else {
                // Same emptying as the single insertOrUpdate, so a null source ends with no links.
                repliesOsList.removeAll();
                if (repliesList != null) {
                    for (org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity repliesItem : repliesList) {
                        Long cacheItemIndexreplies = cache.get(repliesItem);
                        if (cacheItemIndexreplies == null) {
                            cacheItemIndexreplies = org_gallarel_android_sdk_internal_crypto_store_db_model_KeyRequestReplyEntityRealmProxy.insertOrUpdate(realm, repliesItem, cache);
                        }
                        repliesOsList.addRow(cacheItemIndexreplies);
                    }
                }
            }

            String realmGet$requestStateStr = ((org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) object).realmGet$requestStateStr();
            if (realmGet$requestStateStr != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requestStateStrColKey, objKey, realmGet$requestStateStr, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.requestStateStrColKey, objKey, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object down to maxDepth levels of links. A null
     * object, or currentDepth above maxDepth, gives null; at exactly maxDepth replies is set to
     * null, otherwise it is copied one level deeper. The cache maps each managed object to its
     * copy and the shallowest depth it has been copied at.
     */
    public static org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity createDetachedCopy(org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached at the same or a deeper level than before: the earlier copy already
                // holds at least as many levels, so it is returned untouched.
                return (org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity) cachedObject.object;
            }
            // Reached at a shallower level: the same copy object is refilled below so it holds
            // more levels; e.g. first seen at depth 2 with maxDepth 3 and now at depth 1, minDepth
            // becomes 1 and replies is copied again from depth 2.
            unmanagedObject = (org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new org.gallarel.android.sdk.internal.crypto.store.db.model.OutgoingKeyRequestEntity();
            // Cached before any field is copied, so a cycle that leads back to this object returns
            // this copy instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface unmanagedCopy = (org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) unmanagedObject;
        org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface realmSource = (org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$requestId(realmSource.realmGet$requestId());
        unmanagedCopy.realmSet$requestedIndex(realmSource.realmGet$requestedIndex());
        unmanagedCopy.realmSet$recipientsData(realmSource.realmGet$recipientsData());
        unmanagedCopy.realmSet$requestedInfoStr(realmSource.realmGet$requestedInfoStr());
        unmanagedCopy.realmSet$creationTimeStamp(realmSource.realmGet$creationTimeStamp());
        unmanagedCopy.realmSet$roomId(realmSource.realmGet$roomId());
        unmanagedCopy.realmSet$megolmSessionId(realmSource.realmGet$megolmSessionId());

        // Deep copy of replies
        if (currentDepth == maxDepth) {
            // At maxDepth the links are cut off, so the copy's replies is null rather than an
            // empty list.
            unmanagedCopy.realmSet$replies(null);
        } else {
            RealmList<org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity> managedrepliesList = realmSource.realmGet$replies();
            RealmList<org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity> unmanagedrepliesList = new RealmList<org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity>();
            // The new list is attached before it is filled, so the cached copy already carries it
            // while the replies are detached.
            unmanagedCopy.realmSet$replies(unmanagedrepliesList);
            // nextDepth never exceeds maxDepth here, because this branch runs only when
            // currentDepth is below maxDepth; e.g. currentDepth 0 and maxDepth 1 detach each reply
            // at depth 1.
            int nextDepth = currentDepth + 1;
            int size = managedrepliesList.size();
            for (int i = 0; i < size; i++) {
                org.gallarel.android.sdk.internal.crypto.store.db.model.KeyRequestReplyEntity item = org_gallarel_android_sdk_internal_crypto_store_db_model_KeyRequestReplyEntityRealmProxy.createDetachedCopy(managedrepliesList.get(i), nextDepth, maxDepth, cache);
                unmanagedrepliesList.add(item);
            }
        }
        // requestStateStr is copied after the links; the copy's fields do not depend on one
        // another.
        unmanagedCopy.realmSet$requestStateStr(realmSource.realmGet$requestStateStr());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OutgoingKeyRequestEntity = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("requestId:");
        // Each getter runs twice, once for the null test and once for the value, and each run
        // repeats the realm check.
        stringBuilder.append(realmGet$requestId() != null ? realmGet$requestId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("requestedIndex:");
        stringBuilder.append(realmGet$requestedIndex() != null ? realmGet$requestedIndex() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("recipientsData:");
        stringBuilder.append(realmGet$recipientsData() != null ? realmGet$recipientsData() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("requestedInfoStr:");
        stringBuilder.append(realmGet$requestedInfoStr() != null ? realmGet$requestedInfoStr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("creationTimeStamp:");
        stringBuilder.append(realmGet$creationTimeStamp() != null ? realmGet$creationTimeStamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("roomId:");
        stringBuilder.append(realmGet$roomId() != null ? realmGet$roomId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("megolmSessionId:");
        stringBuilder.append(realmGet$megolmSessionId() != null ? realmGet$megolmSessionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("replies:");
        // replies shows only its size, e.g. RealmList<KeyRequestReplyEntity>[2], never its
        // elements.
        stringBuilder.append("RealmList<KeyRequestReplyEntity>[").append(realmGet$replies().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("requestStateStr:");
        stringBuilder.append(realmGet$requestStateStr() != null ? realmGet$requestStateStr() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns the same state the accessors use; callers such as copyOrUpdate and insert read
        // the realm and row from it.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the realm path, table name and object key, which equals also compares, but not
        // the version or frozen state, so two equal proxies always hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        // Starts from 17 and folds each part in as 31 times the running result plus the part's
        // hash; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: key 5 gives 5, and key 4294967297 (2^32 + 1) gives
        // (int)(4294967297 ^ 1) = (int)4294967296 = 0.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a plain unmanaged OutgoingKeyRequestEntity never
        // equals a proxy, even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxy aOutgoingKeyRequestEntity = (org_gallarel_android_sdk_internal_crypto_store_db_model_OutgoingKeyRequestEntityRealmProxy)o;

        final BaseRealm otherRealm = aOutgoingKeyRequestEntity.proxyState.getRealm$realm();
        final BaseRealm thisRealm = proxyState.getRealm$realm();
        final String path = thisRealm.getPath();
        final String otherPath = otherRealm.getPath();
        // Paths are compared first; two proxies of different files are unequal whatever rows they
        // point at.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // A frozen and a live view of the same row are unequal, as are two views whose realms sit
        // at different versions.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        OsSharedRealm.VersionID thisVersion = thisRealm.sharedRealm.getVersionID();
        OsSharedRealm.VersionID otherVersion = otherRealm.sharedRealm.getVersionID();
        if (!thisVersion.equals(otherVersion)) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aOutgoingKeyRequestEntity.proxyState.getRow$realm().getTable().getName();
        // Table names are compared so that equal object keys in different tables are not mistaken
        // for the same row.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is compared last; only when every earlier part matches does this decide
        // equality.
        if (proxyState.getRow$realm().getObjectKey() != aOutgoingKeyRequestEntity.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
