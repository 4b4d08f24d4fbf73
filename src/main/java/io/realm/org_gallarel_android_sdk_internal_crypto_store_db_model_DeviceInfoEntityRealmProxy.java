/*
 * Maps DeviceInfoEntity objects onto rows of a Realm table through a proxy subclass whose getters
 * and setters read and write the database row. The nested column-info class resolves column keys
 * from the schema, and every accessor uses those keys through a ProxyState holding the Realm, the
 * row and construction flags taken from a thread-local context. Static helpers create or update
 * rows from JSON objects, JSON streams, unmanaged objects and bulk inserts, and createDetachedCopy
 * turns a row back into an unmanaged object. A per-call cache keyed by source object stops one
 * object being written twice.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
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
import org.gallarel.android.sdk.internal.crypto.store.db.model.DeviceInfoEntity;
import org.gallarel.android.sdk.internal.crypto.store.db.model.TrustLevelEntity;
import org.gallarel.android.sdk.internal.crypto.store.db.model.UserEntity;

/**
 * Managed form of DeviceInfoEntity: each realmGet$/realmSet$ override goes to the row held in
 * proxyState instead of to the superclass. Proxies are built only while BaseRealm.objectContext
 * holds a row, because the constructor and realm$injectObjectContext depend on that thread-local
 * context.
 */
@SuppressWarnings("all")
public class org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxy extends DeviceInfoEntity
    implements RealmObjectProxy, org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface {

    /**
     * Holds the native key of each persisted DeviceInfoEntity column, looked up by name in the
     * schema, so accessors can address a column without a name lookup on every read or write.
     */
    static final class DeviceInfoEntityColumnInfo extends ColumnInfo {
        /**
         * One key per persisted property, in the same order as createExpectedObjectSchemaInfo
         * declares them; the computed users backlink has no key here because it is not stored in
         * the row.
         */
        long primaryKeyColKey;
        long deviceIdColKey;
        long identityKeyColKey;
        long userIdColKey;
        long isBlockedColKey;
        long algorithmListJsonColKey;
        long keysMapJsonColKey;
        long signatureMapJsonColKey;
        long unsignedMapJsonColKey;
        long trustLevelEntityColKey;
        long firstTimeSeenLocalTsColKey;

        /**
         * Resolves all eleven keys from the DeviceInfoEntity entry of the schema; the 11 passed to
         * super matches the eleven addColumnDetails calls below, so a new column needs a new call,
         * a new field and a higher count.
         */
        DeviceInfoEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DeviceInfoEntity");
            this.primaryKeyColKey = addColumnDetails("primaryKey", "primaryKey", objectSchemaInfo);
            this.deviceIdColKey = addColumnDetails("deviceId", "deviceId", objectSchemaInfo);
            this.identityKeyColKey = addColumnDetails("identityKey", "identityKey", objectSchemaInfo);
            this.userIdColKey = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.isBlockedColKey = addColumnDetails("isBlocked", "isBlocked", objectSchemaInfo);
            this.algorithmListJsonColKey = addColumnDetails("algorithmListJson", "algorithmListJson", objectSchemaInfo);
            this.keysMapJsonColKey = addColumnDetails("keysMapJson", "keysMapJson", objectSchemaInfo);
            this.signatureMapJsonColKey = addColumnDetails("signatureMapJson", "signatureMapJson", objectSchemaInfo);
            this.unsignedMapJsonColKey = addColumnDetails("unsignedMapJson", "unsignedMapJson", objectSchemaInfo);
            this.trustLevelEntityColKey = addColumnDetails("trustLevelEntity", "trustLevelEntity", objectSchemaInfo);
            this.firstTimeSeenLocalTsColKey = addColumnDetails("firstTimeSeenLocalTs", "firstTimeSeenLocalTs", objectSchemaInfo);
            // Records that the computed 'users' property is the inverse of the 'devices' link on
            // UserEntity, which is the relation realmGet$users later queries.
            addBacklinkDetails(schemaInfo, "users", "UserEntity", "devices");
        }

        /**
         * Copy constructor behind copy(boolean): the base class keeps the mutability flag, then
         * copy(src, this) transfers every key from the source.
         */
        DeviceInfoEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DeviceInfoEntityColumnInfo(this, mutable);
        }

        /**
         * Overwrites each key in the destination with the source's value; both arguments must be
         * DeviceInfoEntityColumnInfo or the casts throw ClassCastException. A key field added to
         * the class must also be copied here or it will not carry over into copies.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DeviceInfoEntityColumnInfo src = (DeviceInfoEntityColumnInfo) rawSrc;
            final DeviceInfoEntityColumnInfo dst = (DeviceInfoEntityColumnInfo) rawDst;
            dst.primaryKeyColKey = src.primaryKeyColKey;
            dst.deviceIdColKey = src.deviceIdColKey;
            dst.identityKeyColKey = src.identityKeyColKey;
            dst.userIdColKey = src.userIdColKey;
            dst.isBlockedColKey = src.isBlockedColKey;
            dst.algorithmListJsonColKey = src.algorithmListJsonColKey;
            dst.keysMapJsonColKey = src.keysMapJsonColKey;
            dst.signatureMapJsonColKey = src.signatureMapJsonColKey;
            dst.unsignedMapJsonColKey = src.unsignedMapJsonColKey;
            dst.trustLevelEntityColKey = src.trustLevelEntityColKey;
            dst.firstTimeSeenLocalTsColKey = src.firstTimeSeenLocalTsColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the thread-local context; every accessor reads its
     * column keys from here, so it must be filled before any getter or setter runs.
     */
    private DeviceInfoEntityColumnInfo columnInfo;
    /**
     * Carries the owning Realm, the row, and the flags every setter consults: whether construction
     * is still under way, whether default values are accepted, and which fields are excluded.
     */
    private ProxyState<DeviceInfoEntity> proxyState;
    /**
     * Built on the first realmGet$users call and reused afterwards, so repeated calls return the
     * same live result set.
     */
    private RealmResults<UserEntity> usersBacklinks;

    /**
     * Callers in this file set BaseRealm.objectContext for the target row before calling new and
     * clear it afterwards. The constructor dereferences proxyState, so it must already be filled;
     * after setConstructionFinished the setters leave their under-construction branch and write
     * through the row.
     */
    org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and excluded fields out of the
     * thread-local BaseRealm.objectContext. The early return makes a second call a no-op, so a
     * proxy stays bound to the first row it was given.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DeviceInfoEntityColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DeviceInfoEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads straight from the row on every call; checkIfValid runs first so that a closed Realm or
     * wrong-thread access fails before the row is touched.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$primaryKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.primaryKeyColKey);
    }

    /**
     * The primary key is fixed when the row is created: while the proxy is under construction any
     * value passed here is dropped silently, and once construction is finished every call
     * validates the Realm and then throws RealmException.
     */
    @Override
    public void realmSet$primaryKey(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field can't be used.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'primaryKey' cannot be changed after object was created.");
    }

    /**
     * Plain string read; a stored null comes back as a Java null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$deviceId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deviceIdColKey);
    }

    /**
     * Two paths: while under construction, a value is written only if default values are accepted,
     * and goes through the Table with the default flag set to true; once constructed, the Realm is
     * validated and the value written through the row. newProxyInstance and the update paths pass
     * false for default values, so for them a constructor-time value is ignored. In both paths
     * null is stored as null.
     */
    @Override
    public void realmSet$deviceId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.deviceIdColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.deviceIdColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deviceIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.deviceIdColKey, value);
        }
    }

    /**
     * Same direct row read as realmGet$deviceId, for the identityKey column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$identityKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.identityKeyColKey);
    }

    /**
     * Same two-path pattern as realmSet$deviceId, writing the identityKey column.
     */
    @Override
    public void realmSet$identityKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.identityKeyColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.identityKeyColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.identityKeyColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.identityKeyColKey, value);
        }
    }

    /**
     * Direct row read of the userId column; null is returned as stored.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userIdColKey);
    }

    /**
     * Same two-path pattern as realmSet$deviceId, writing the userId column.
     */
    @Override
    public void realmSet$userId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.userIdColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.userIdColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.userIdColKey, value);
        }
    }

    /**
     * getBoolean yields a primitive, so a stored null must be detected with isNull before the read
     * in order to return a null Boolean instead of false.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$isBlocked() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isBlockedColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isBlockedColKey);
    }

    /**
     * Same two-path pattern as realmSet$deviceId; a non-null Boolean is unboxed into setBoolean,
     * and null goes to setNull.
     */
    @Override
    public void realmSet$isBlocked(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.isBlockedColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setBoolean(columnInfo.isBlockedColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isBlockedColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isBlockedColKey, value);
        }
    }

    /**
     * The column holds JSON text as a plain string; nothing here parses or checks it.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$algorithmListJson() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.algorithmListJsonColKey);
    }

    /**
     * Same two-path pattern as realmSet$deviceId; the value is stored as given, without any JSON
     * validation.
     */
    @Override
    public void realmSet$algorithmListJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.algorithmListJsonColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.algorithmListJsonColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.algorithmListJsonColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.algorithmListJsonColKey, value);
        }
    }

    /**
     * Returns the stored keysMapJson text unparsed.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$keysMapJson() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.keysMapJsonColKey);
    }

    /**
     * Same two-path pattern as realmSet$deviceId for the keysMapJson column.
     */
    @Override
    public void realmSet$keysMapJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.keysMapJsonColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.keysMapJsonColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.keysMapJsonColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.keysMapJsonColKey, value);
        }
    }

    /**
     * Returns the stored signatureMapJson text unparsed.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$signatureMapJson() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.signatureMapJsonColKey);
    }

    /**
     * Same two-path pattern as realmSet$deviceId for the signatureMapJson column.
     */
    @Override
    public void realmSet$signatureMapJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.signatureMapJsonColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.signatureMapJsonColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.signatureMapJsonColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.signatureMapJsonColKey, value);
        }
    }

    /**
     * Returns the stored unsignedMapJson text unparsed.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$unsignedMapJson() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unsignedMapJsonColKey);
    }

    /**
     * Same two-path pattern as realmSet$deviceId for the unsignedMapJson column.
     */
    @Override
    public void realmSet$unsignedMapJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.unsignedMapJsonColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(columnInfo.unsignedMapJsonColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unsignedMapJsonColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.unsignedMapJsonColKey, value);
        }
    }

    /**
     * An empty link returns null; otherwise the Realm builds a TrustLevelEntity object for the
     * linked object key, passing false and an empty exclude list so that object, like
     * newProxyInstance, ignores default values.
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
     * Needs a Realm rather than a BaseRealm because an unmanaged value may have to be copied in.
     * During construction the write is skipped when defaults are refused or the field is in
     * excludeFields, which createOrUpdateUsingJsonObject uses when the JSON supplies the link
     * itself. After construction no copy is made: the value goes straight to checkValidObject and
     * its row key is linked.
     */
    @Override
    public void realmSet$trustLevelEntity(TrustLevelEntity value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("trustLevelEntity")) {
                return;
            }
            // The copy happens before checkValidObject and before reading the row key, because an
            // unmanaged object has no row to link to.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.nullifyLink(columnInfo.trustLevelEntityColKey);
            } else {
                proxyState.checkValidObject(value);
                row$realm.getTable().setLink(columnInfo.trustLevelEntityColKey, row$realm.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.trustLevelEntityColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.trustLevelEntityColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * The column is nullable, so isNull is checked first; a present value is read as a primitive
     * long and boxed into Long.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$firstTimeSeenLocalTs() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.firstTimeSeenLocalTsColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.firstTimeSeenLocalTsColKey);
    }

    /**
     * Same two-path pattern as realmSet$deviceId; a non-null Long is unboxed into setLong, so any
     * 64-bit value is stored as is.
     */
    @Override
    public void realmSet$firstTimeSeenLocalTs(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.firstTimeSeenLocalTsColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setLong(columnInfo.firstTimeSeenLocalTsColKey, row$realm.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.firstTimeSeenLocalTsColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.firstTimeSeenLocalTsColKey, value);
        }
    }

    /**
     * Live query of the UserEntity rows whose 'devices' link points at this row. checkIfAttached
     * makes sure the row still exists before the query is built, and the result set is created
     * once and kept in usersBacklinks.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmResults<UserEntity> realmGet$users() {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        if (usersBacklinks == null) {
            usersBacklinks = RealmResults.createBacklinkResults(proxyState.getRealm$realm(), proxyState.getRow$realm(), UserEntity.class, "devices");
        }
        return usersBacklinks;
    }

    /**
     * Returns the single schema description built at class load; callers share the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Describes the table this proxy expects: its name, the persisted columns with their types,
     * the object link, and the computed backlink.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 11 and the 1 are the counts of persisted and computed properties, matching the
        // eleven persisted adds and the one computed add below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DeviceInfoEntity", false, 11, 1);
        // Only primaryKey sets any of the three boolean flags; every other scalar column below
        // passes false for all three.
        builder.addPersistedProperty("", "primaryKey", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "deviceId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "identityKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "userId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isBlocked", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "algorithmListJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "keysMapJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "signatureMapJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "unsignedMapJson", RealmFieldType.STRING, false, false, false);
        // Nullable single link to a TrustLevelEntity row; it is the only property that other
        // helpers treat as an object reference.
        builder.addPersistedLinkProperty("", "trustLevelEntity", RealmFieldType.OBJECT, "TrustLevelEntity");
        builder.addPersistedProperty("", "firstTimeSeenLocalTs", RealmFieldType.INTEGER, false, false, false);
        // Computed from UserEntity.devices and never stored; the name 'users' must match the
        // backlink registered in the column-info constructor.
        builder.addComputedLinkProperty("users", "UserEntity", "devices");
        return builder.build();
    }

    /**
     * Resolves column keys against the given schema; the keys depend on that schema, so a result
     * is only valid for the Realm whose schema produced it.
     */
    public static DeviceInfoEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DeviceInfoEntityColumnInfo(schemaInfo);
    }

    /**
     * The table name used for this type; it matches the name used in the schema builder and
     * ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "DeviceInfoEntity";
    }

    /**
     * Builds or updates a managed DeviceInfoEntity from a JSONObject. With update true and a
     * non-null 'primaryKey' matching a row, that row is wrapped and changed in place; otherwise a
     * new row is created with the given key, and a JSON object lacking 'primaryKey' throws
     * IllegalArgumentException. Example: {"primaryKey":"a","isBlocked":true} with update on an
     * existing row "a" changes only isBlocked and leaves every other column as it was.
     */
    public static DeviceInfoEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 because trustLevelEntity is the only field that can ever be excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(DeviceInfoEntity.class);
            DeviceInfoEntityColumnInfo columnInfo = (DeviceInfoEntityColumnInfo) realm.getSchema().getColumnInfo(DeviceInfoEntity.class);
            long pkColumnKey = columnInfo.primaryKeyColKey;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key skips the lookup, so even with update on it falls through to
            // creating a row with a null key.
            if (!json.isNull("primaryKey")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("primaryKey"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Default values are refused so that wrapping an existing row cannot overwrite
                    // it with constructor values. The finally clears the thread-local context even
                    // if construction throws, so a later proxy on this thread cannot pick up this
                    // row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DeviceInfoEntity.class), false, Collections.<String> emptyList());
                    obj = new org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding the link keeps the constructor's value from being written while the new
            // row is built; the JSON's own link is set further down.
            if (json.has("trustLevelEntity")) {
                excludeFields.add("trustLevelEntity");
            }
            // Presence, not value, decides here: a key present with JSON null still creates an
            // object, keyed by null.
            if (json.has("primaryKey")) {
                if (json.isNull("primaryKey")) {
                    obj = (io.realm.org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxy) realm.createObjectInternal(DeviceInfoEntity.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxy) realm.createObjectInternal(DeviceInfoEntity.class, json.getString("primaryKey"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'primaryKey'.");
            }
        }
        // From here both paths share the same setters, and since obj is fully constructed each
        // call writes through the row. has() separates an absent key, which leaves the column
        // untouched, from an explicit JSON null, which stores null.
        if (json.has("deviceId")) {
            if (json.isNull("deviceId")) {
                obj.realmSet$deviceId(null);
            } else {
                obj.realmSet$deviceId((String) json.getString("deviceId"));
            }
        }
        if (json.has("identityKey")) {
            if (json.isNull("identityKey")) {
                obj.realmSet$identityKey(null);
            } else {
                obj.realmSet$identityKey((String) json.getString("identityKey"));
            }
        }
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                obj.realmSet$userId(null);
            } else {
                obj.realmSet$userId((String) json.getString("userId"));
            }
        }
        if (json.has("isBlocked")) {
            if (json.isNull("isBlocked")) {
                obj.realmSet$isBlocked(null);
            } else {
                obj.realmSet$isBlocked((boolean) json.getBoolean("isBlocked"));
            }
        }
        if (json.has("algorithmListJson")) {
            if (json.isNull("algorithmListJson")) {
                obj.realmSet$algorithmListJson(null);
            } else {
                obj.realmSet$algorithmListJson((String) json.getString("algorithmListJson"));
            }
        }
        if (json.has("keysMapJson")) {
            if (json.isNull("keysMapJson")) {
                obj.realmSet$keysMapJson(null);
            } else {
                obj.realmSet$keysMapJson((String) json.getString("keysMapJson"));
            }
        }
        if (json.has("signatureMapJson")) {
            if (json.isNull("signatureMapJson")) {
                obj.realmSet$signatureMapJson(null);
            } else {
                obj.realmSet$signatureMapJson((String) json.getString("signatureMapJson"));
            }
        }
        if (json.has("unsignedMapJson")) {
            if (json.isNull("unsignedMapJson")) {
                obj.realmSet$unsignedMapJson(null);
            } else {
                obj.realmSet$unsignedMapJson((String) json.getString("unsignedMapJson"));
            }
        }
        if (json.has("trustLevelEntity")) {
            if (json.isNull("trustLevelEntity")) {
                obj.realmSet$trustLevelEntity(null);
            } else {
                // The nested object is built by TrustLevelEntity's own JSON helper with the same
                // update flag, and the managed result is then linked to this row.
                obj.realmSet$trustLevelEntity(org_gallarel_android_sdk_internal_crypto_store_db_model_TrustLevelEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("trustLevelEntity"), update));
            }
        }
        if (json.has("firstTimeSeenLocalTs")) {
            if (json.isNull("firstTimeSeenLocalTs")) {
                obj.realmSet$firstTimeSeenLocalTs(null);
            } else {
                obj.realmSet$firstTimeSeenLocalTs((long) json.getLong("firstTimeSeenLocalTs"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged DeviceInfoEntity, then hands it to
     * copyToRealmOrUpdate, so a row with the same primary key is updated rather than duplicated.
     * Unknown names are skipped, and the primary-key check runs only after the whole object is
     * consumed, so on that failure the reader has already moved past the object.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static DeviceInfoEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        DeviceInfoEntity obj = new DeviceInfoEntity();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("primaryKey")) {
                // peek before reading because nextString fails on a JSON null; nulls are consumed
                // with skipValue and stored as null instead.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$primaryKey(null);
                } else {
                    obj.realmSet$primaryKey((String) reader.nextString());
                }
                // Set for a null value too, so a present-but-null key passes the check after the
                // loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("deviceId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$deviceId(null);
                } else {
                    obj.realmSet$deviceId((String) reader.nextString());
                }
            } else if (name.equals("identityKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$identityKey(null);
                } else {
                    obj.realmSet$identityKey((String) reader.nextString());
                }
            } else if (name.equals("userId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$userId(null);
                } else {
                    obj.realmSet$userId((String) reader.nextString());
                }
            } else if (name.equals("isBlocked")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$isBlocked(null);
                } else {
                    // nextBoolean consumes a JSON true or false; any other token type makes the
                    // reader throw.
                    obj.realmSet$isBlocked((boolean) reader.nextBoolean());
                }
            } else if (name.equals("algorithmListJson")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$algorithmListJson(null);
                } else {
                    obj.realmSet$algorithmListJson((String) reader.nextString());
                }
            } else if (name.equals("keysMapJson")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$keysMapJson(null);
                } else {
                    obj.realmSet$keysMapJson((String) reader.nextString());
                }
            } else if (name.equals("signatureMapJson")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$signatureMapJson(null);
                } else {
                    obj.realmSet$signatureMapJson((String) reader.nextString());
                }
            } else if (name.equals("unsignedMapJson")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$unsignedMapJson(null);
                } else {
                    obj.realmSet$unsignedMapJson((String) reader.nextString());
                }
            } else if (name.equals("trustLevelEntity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$trustLevelEntity(null);
                } else {
                    // The nested object is read from the same reader by TrustLevelEntity's stream
                    // helper, which consumes it completely before this loop reads the next name.
                    obj.realmSet$trustLevelEntity(org_gallarel_android_sdk_internal_crypto_store_db_model_TrustLevelEntityRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("firstTimeSeenLocalTs")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$firstTimeSeenLocalTs(null);
                } else {
                    // nextLong reads the number as a 64-bit value before it is boxed into the
                    // nullable Long field.
                    obj.realmSet$firstTimeSeenLocalTs((long) reader.nextLong());
                }
            } else {
                // Skipping keeps the reader aligned on the next name even when the unknown value
                // is a nested object or array.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the missing key is reported with the reader already
        // past the object.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'primaryKey'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy by setting the thread-local context, constructing, then
     * clearing the context; copy uses it right after the builder has created a row.
     */
    static org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DeviceInfoEntity.class), false, Collections.<String> emptyList());
        org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxy obj = new org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed DeviceInfoEntity for object. A managed, unfrozen proxy from another thread
     * throws IllegalArgumentException, and one already in this file is returned unchanged.
     * Otherwise the cache is checked, then, with update on, the primary key decides between
     * updating an existing row and creating a new one.
     */
    public static DeviceInfoEntity copyOrUpdate(Realm realm, DeviceInfoEntityColumnInfo columnInfo, DeviceInfoEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen or unmanaged objects skip this block entirely, so they are always copied or used
        // for an update, even when they come from the same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced in this import, so an object
        // reached twice, for example through two links, yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DeviceInfoEntity) cachedRealmObject;
        }

        org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxy realmObject = null;
        boolean canUpdate = update;
        // With update on, a key with no matching row falls back to a plain copy; a match wraps
        // that row and caches it before update runs, so links leading back to this object resolve
        // to the same proxy.
        if (canUpdate) {
            Table table = realm.getTable(DeviceInfoEntity.class);
            long pkColumnKey = columnInfo.primaryKeyColKey;
            long rowIndex = table.findFirstString(pkColumnKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$primaryKey());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the matched row; copy creates a new row and forwards the original
        // update flag to nested objects.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's values. The update flag does not affect this row; it is
     * only passed on to the nested TrustLevelEntity copy.
     */
    public static DeviceInfoEntity copy(Realm realm, DeviceInfoEntityColumnInfo columnInfo, DeviceInfoEntity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DeviceInfoEntity) cachedRealmObject;
        }

        Table table = realm.getTable(DeviceInfoEntity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.primaryKeyColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$primaryKey());
        // Null values are handed to the builder unchanged, so a null field becomes a null column
        // in the new row.
        builder.addString(columnInfo.deviceIdColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$deviceId());
        builder.addString(columnInfo.identityKeyColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$identityKey());
        builder.addString(columnInfo.userIdColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$userId());
        builder.addBoolean(columnInfo.isBlockedColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$isBlocked());
        builder.addString(columnInfo.algorithmListJsonColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$algorithmListJson());
        builder.addString(columnInfo.keysMapJsonColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$keysMapJson());
        builder.addString(columnInfo.signatureMapJsonColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$signatureMapJson());
        builder.addString(columnInfo.unsignedMapJsonColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$unsignedMapJson());
        builder.addInteger(columnInfo.firstTimeSeenLocalTsColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$firstTimeSeenLocalTs());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Keyed by the source object, so a nested copy that leads back to newObject finds this row
        // instead of creating another.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        TrustLevelEntity trustLevelEntityObj = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$trustLevelEntity();
        // realmObjectCopy is already constructed, so these setter calls take the post-construction
        // path and write through the row. A cached TrustLevelEntity is reused; otherwise it is
        // copied or updated with the same flags and cache.
        if (trustLevelEntityObj == null) {
            realmObjectCopy.realmSet$trustLevelEntity(null);
        } else {
            TrustLevelEntity cachetrustLevelEntity = (TrustLevelEntity) cache.get(trustLevelEntityObj);
            if (cachetrustLevelEntity != null) {
                realmObjectCopy.realmSet$trustLevelEntity(cachetrustLevelEntity);
            } else {
                realmObjectCopy.realmSet$trustLevelEntity(org_gallarel_android_sdk_internal_crypto_store_db_model_TrustLevelEntityRealmProxy.copyOrUpdate(realm, (org_gallarel_android_sdk_internal_crypto_store_db_model_TrustLevelEntityRealmProxy.TrustLevelEntityColumnInfo) realm.getSchema().getColumnInfo(TrustLevelEntity.class), trustLevelEntityObj, update, cache, flags));
            }
        }

        // The result is the proxy over the new row, not newObject itself; newObject stays
        // unmanaged.
        return realmObjectCopy;
    }

    /**
     * Writes one object through native table calls without building proxies and returns its object
     * key. A managed, unfrozen object already in this file returns its own key with no writes. A
     * primary key that already exists throws through throwDuplicatePrimaryKeyException, and null
     * fields are skipped, leaving the new row's columns as created.
     */
    public static long insert(Realm realm, DeviceInfoEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DeviceInfoEntity.class);
        long tableNativePtr = table.getNativePtr();
        DeviceInfoEntityColumnInfo columnInfo = (DeviceInfoEntityColumnInfo) realm.getSchema().getColumnInfo(DeviceInfoEntity.class);
        long pkColumnKey = columnInfo.primaryKeyColKey;
        String primaryKeyValue = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$primaryKey();
        long rowIndex = Table.NO_MATCH;
        // A null key skips the lookup, so the row is created with a null primary key by
        // createRowWithPrimaryKey.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links are written, so a chain of objects that leads back to this one gets
        // this key instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$deviceId = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$deviceId();
        if (realmGet$deviceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceIdColKey, rowIndex, realmGet$deviceId, false);
        }
        String realmGet$identityKey = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$identityKey();
        if (realmGet$identityKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identityKeyColKey, rowIndex, realmGet$identityKey, false);
        }
        String realmGet$userId = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
        }
        Boolean realmGet$isBlocked = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$isBlocked();
        if (realmGet$isBlocked != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isBlockedColKey, rowIndex, realmGet$isBlocked, false);
        }
        String realmGet$algorithmListJson = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$algorithmListJson();
        if (realmGet$algorithmListJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.algorithmListJsonColKey, rowIndex, realmGet$algorithmListJson, false);
        }
        String realmGet$keysMapJson = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$keysMapJson();
        if (realmGet$keysMapJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keysMapJsonColKey, rowIndex, realmGet$keysMapJson, false);
        }
        String realmGet$signatureMapJson = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$signatureMapJson();
        if (realmGet$signatureMapJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signatureMapJsonColKey, rowIndex, realmGet$signatureMapJson, false);
        }
        String realmGet$unsignedMapJson = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$unsignedMapJson();
        if (realmGet$unsignedMapJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unsignedMapJsonColKey, rowIndex, realmGet$unsignedMapJson, false);
        }

        TrustLevelEntity trustLevelEntityObj = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$trustLevelEntity();
        if (trustLevelEntityObj != null) {
            // An already inserted TrustLevelEntity reuses its key; otherwise it is inserted first
            // so there is a key to link to.
            Long cachetrustLevelEntity = cache.get(trustLevelEntityObj);
            if (cachetrustLevelEntity == null) {
                cachetrustLevelEntity = org_gallarel_android_sdk_internal_crypto_store_db_model_TrustLevelEntityRealmProxy.insert(realm, trustLevelEntityObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.trustLevelEntityColKey, rowIndex, cachetrustLevelEntity, false);
        }
        Number realmGet$firstTimeSeenLocalTs = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$firstTimeSeenLocalTs();
        if (realmGet$firstTimeSeenLocalTs != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.firstTimeSeenLocalTsColKey, rowIndex, realmGet$firstTimeSeenLocalTs.longValue(), false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert with the same per-object rules: the table, pointer, column info and key
     * column are looked up once before the loop. Objects already in the cache are skipped, and
     * managed objects from this file are recorded with their own key and not rewritten.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DeviceInfoEntity.class);
        long tableNativePtr = table.getNativePtr();
        DeviceInfoEntityColumnInfo columnInfo = (DeviceInfoEntityColumnInfo) realm.getSchema().getColumnInfo(DeviceInfoEntity.class);
        long pkColumnKey = columnInfo.primaryKeyColKey;
        DeviceInfoEntity object = null;
        while (objects.hasNext()) {
            object = (DeviceInfoEntity) objects.next();
            // Skips duplicates within the iterator and objects already written through an earlier
            // link, so each source object is written at most once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            String primaryKeyValue = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$primaryKey();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // A duplicate key throws here and stops the loop; rows already written for earlier
                // objects in the iterator are not undone by this method.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$deviceId = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$deviceId();
            if (realmGet$deviceId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.deviceIdColKey, rowIndex, realmGet$deviceId, false);
            }
            String realmGet$identityKey = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$identityKey();
            if (realmGet$identityKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.identityKeyColKey, rowIndex, realmGet$identityKey, false);
            }
            String realmGet$userId = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$userId();
            if (realmGet$userId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
            }
            Boolean realmGet$isBlocked = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$isBlocked();
            if (realmGet$isBlocked != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isBlockedColKey, rowIndex, realmGet$isBlocked, false);
            }
            String realmGet$algorithmListJson = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$algorithmListJson();
            if (realmGet$algorithmListJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.algorithmListJsonColKey, rowIndex, realmGet$algorithmListJson, false);
            }
            String realmGet$keysMapJson = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$keysMapJson();
            if (realmGet$keysMapJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keysMapJsonColKey, rowIndex, realmGet$keysMapJson, false);
            }
            String realmGet$signatureMapJson = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$signatureMapJson();
            if (realmGet$signatureMapJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.signatureMapJsonColKey, rowIndex, realmGet$signatureMapJson, false);
            }
            String realmGet$unsignedMapJson = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$unsignedMapJson();
            if (realmGet$unsignedMapJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unsignedMapJsonColKey, rowIndex, realmGet$unsignedMapJson, false);
            }

            TrustLevelEntity trustLevelEntityObj = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$trustLevelEntity();
            if (trustLevelEntityObj != null) {
                Long cachetrustLevelEntity = cache.get(trustLevelEntityObj);
                if (cachetrustLevelEntity == null) {
                    cachetrustLevelEntity = org_gallarel_android_sdk_internal_crypto_store_db_model_TrustLevelEntityRealmProxy.insert(realm, trustLevelEntityObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.trustLevelEntityColKey, rowIndex, cachetrustLevelEntity, false);
            }
            Number realmGet$firstTimeSeenLocalTs = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$firstTimeSeenLocalTs();
            if (realmGet$firstTimeSeenLocalTs != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.firstTimeSeenLocalTsColKey, rowIndex, realmGet$firstTimeSeenLocalTs.longValue(), false);
            }
        }
    }

    /**
     * Like insert, but an existing primary key means that row is reused instead of raising an
     * error, and null fields are written as nulls. Example: an object with key "a" and deviceId
     * null, where row "a" exists, sets that row's deviceId column to null, whereas insert would
     * have thrown on the key.
     */
    public static long insertOrUpdate(Realm realm, DeviceInfoEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DeviceInfoEntity.class);
        long tableNativePtr = table.getNativePtr();
        DeviceInfoEntityColumnInfo columnInfo = (DeviceInfoEntityColumnInfo) realm.getSchema().getColumnInfo(DeviceInfoEntity.class);
        long pkColumnKey = columnInfo.primaryKeyColKey;
        String primaryKeyValue = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$primaryKey();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key creates a row; a found key keeps rowIndex pointing at the existing
        // row, which every write below then overwrites.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$deviceId = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$deviceId();
        if (realmGet$deviceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceIdColKey, rowIndex, realmGet$deviceId, false);
        } else {
            // Writing null explicitly is what lets an update clear a column; insert skips this
            // branch.
            Table.nativeSetNull(tableNativePtr, columnInfo.deviceIdColKey, rowIndex, false);
        }
        String realmGet$identityKey = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$identityKey();
        if (realmGet$identityKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identityKeyColKey, rowIndex, realmGet$identityKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.identityKeyColKey, rowIndex, false);
        }
        String realmGet$userId = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdColKey, rowIndex, false);
        }
        Boolean realmGet$isBlocked = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$isBlocked();
        if (realmGet$isBlocked != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isBlockedColKey, rowIndex, realmGet$isBlocked, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isBlockedColKey, rowIndex, false);
        }
        String realmGet$algorithmListJson = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$algorithmListJson();
        if (realmGet$algorithmListJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.algorithmListJsonColKey, rowIndex, realmGet$algorithmListJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.algorithmListJsonColKey, rowIndex, false);
        }
        String realmGet$keysMapJson = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$keysMapJson();
        if (realmGet$keysMapJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keysMapJsonColKey, rowIndex, realmGet$keysMapJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keysMapJsonColKey, rowIndex, false);
        }
        String realmGet$signatureMapJson = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$signatureMapJson();
        if (realmGet$signatureMapJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signatureMapJsonColKey, rowIndex, realmGet$signatureMapJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.signatureMapJsonColKey, rowIndex, false);
        }
        String realmGet$unsignedMapJson = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$unsignedMapJson();
        if (realmGet$unsignedMapJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unsignedMapJsonColKey, rowIndex, realmGet$unsignedMapJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unsignedMapJsonColKey, rowIndex, false);
        }

        TrustLevelEntity trustLevelEntityObj = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$trustLevelEntity();
        if (trustLevelEntityObj != null) {
            Long cachetrustLevelEntity = cache.get(trustLevelEntityObj);
            if (cachetrustLevelEntity == null) {
                // A TrustLevelEntity not yet in the cache is inserted or updated by its own key
                // before being linked.
                cachetrustLevelEntity = org_gallarel_android_sdk_internal_crypto_store_db_model_TrustLevelEntityRealmProxy.insertOrUpdate(realm, trustLevelEntityObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.trustLevelEntityColKey, rowIndex, cachetrustLevelEntity, false);
        } else {
            // A null link on the source clears any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.trustLevelEntityColKey, rowIndex);
        }
        Number realmGet$firstTimeSeenLocalTs = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$firstTimeSeenLocalTs();
        if (realmGet$firstTimeSeenLocalTs != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.firstTimeSeenLocalTsColKey, rowIndex, realmGet$firstTimeSeenLocalTs.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstTimeSeenLocalTsColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: each new object either overwrites the row with its key or
     * creates one, with nulls written and a missing link cleared, while cached or already-managed
     * objects are skipped as in the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DeviceInfoEntity.class);
        long tableNativePtr = table.getNativePtr();
        DeviceInfoEntityColumnInfo columnInfo = (DeviceInfoEntityColumnInfo) realm.getSchema().getColumnInfo(DeviceInfoEntity.class);
        long pkColumnKey = columnInfo.primaryKeyColKey;
        DeviceInfoEntity object = null;
        while (objects.hasNext()) {
            object = (DeviceInfoEntity) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            String primaryKeyValue = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$primaryKey();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$deviceId = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$deviceId();
            if (realmGet$deviceId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.deviceIdColKey, rowIndex, realmGet$deviceId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.deviceIdColKey, rowIndex, false);
            }
            String realmGet$identityKey = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$identityKey();
            if (realmGet$identityKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.identityKeyColKey, rowIndex, realmGet$identityKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.identityKeyColKey, rowIndex, false);
            }
            String realmGet$userId = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$userId();
            if (realmGet$userId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userIdColKey, rowIndex, false);
            }
            Boolean realmGet$isBlocked = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$isBlocked();
            if (realmGet$isBlocked != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isBlockedColKey, rowIndex, realmGet$isBlocked, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isBlockedColKey, rowIndex, false);
            }
            String realmGet$algorithmListJson = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$algorithmListJson();
            if (realmGet$algorithmListJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.algorithmListJsonColKey, rowIndex, realmGet$algorithmListJson, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.algorithmListJsonColKey, rowIndex, false);
            }
            String realmGet$keysMapJson = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$keysMapJson();
            if (realmGet$keysMapJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keysMapJsonColKey, rowIndex, realmGet$keysMapJson, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.keysMapJsonColKey, rowIndex, false);
            }
            String realmGet$signatureMapJson = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$signatureMapJson();
            if (realmGet$signatureMapJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.signatureMapJsonColKey, rowIndex, realmGet$signatureMapJson, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.signatureMapJsonColKey, rowIndex, false);
            }
            String realmGet$unsignedMapJson = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$unsignedMapJson();
            if (realmGet$unsignedMapJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.unsignedMapJsonColKey, rowIndex, realmGet$unsignedMapJson, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.unsignedMapJsonColKey, rowIndex, false);
            }

            TrustLevelEntity trustLevelEntityObj = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$trustLevelEntity();
            if (trustLevelEntityObj != null) {
                Long cachetrustLevelEntity = cache.get(trustLevelEntityObj);
                if (cachetrustLevelEntity == null) {
                    cachetrustLevelEntity = org_gallarel_android_sdk_internal_crypto_store_db_model_TrustLevelEntityRealmProxy.insertOrUpdate(realm, trustLevelEntityObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.trustLevelEntityColKey, rowIndex, cachetrustLevelEntity, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.trustLevelEntityColKey, rowIndex);
            }
            Number realmGet$firstTimeSeenLocalTs = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) object).realmGet$firstTimeSeenLocalTs();
            if (realmGet$firstTimeSeenLocalTs != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.firstTimeSeenLocalTsColKey, rowIndex, realmGet$firstTimeSeenLocalTs.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.firstTimeSeenLocalTsColKey, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links up to maxDepth. Example: with
     * maxDepth 0 the entity is copied at depth 0, but the trustLevelEntity call runs at depth 1,
     * which is over the limit, so the copy's link is null. A null input also returns null.
     */
    public static DeviceInfoEntity createDetachedCopy(DeviceInfoEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DeviceInfoEntity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DeviceInfoEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or a shallower one, so that copy already holds at
                // least as much of the object graph.
                return (DeviceInfoEntity)cachedObject.object;
            }
            // The same unmanaged instance is refilled, so references already handed out see the
            // deeper copy; minDepth is lowered so later visits at this depth or deeper reuse it.
            unmanagedObject = (DeviceInfoEntity)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$primaryKey(realmObject.realmGet$primaryKey());
        unmanagedObject.realmSet$deviceId(realmObject.realmGet$deviceId());
        unmanagedObject.realmSet$identityKey(realmObject.realmGet$identityKey());
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
        unmanagedObject.realmSet$isBlocked(realmObject.realmGet$isBlocked());
        unmanagedObject.realmSet$algorithmListJson(realmObject.realmGet$algorithmListJson());
        unmanagedObject.realmSet$keysMapJson(realmObject.realmGet$keysMapJson());
        unmanagedObject.realmSet$signatureMapJson(realmObject.realmGet$signatureMapJson());
        unmanagedObject.realmSet$unsignedMapJson(realmObject.realmGet$unsignedMapJson());

        // Deep copy of trustLevelEntity
        unmanagedObject.realmSet$trustLevelEntity(org_gallarel_android_sdk_internal_crypto_store_db_model_TrustLevelEntityRealmProxy.createDetachedCopy(realmObject.realmGet$trustLevelEntity(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$firstTimeSeenLocalTs(realmObject.realmGet$firstTimeSeenLocalTs());
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every value of newObject, link included,
     * and returns realmObject itself. Values are passed as they are, so a null field clears its
     * column. The nested TrustLevelEntity always goes through copyOrUpdate with update true,
     * whatever flag the caller used.
     */
    static DeviceInfoEntity update(Realm realm, DeviceInfoEntityColumnInfo columnInfo, DeviceInfoEntity realmObject, DeviceInfoEntity newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(DeviceInfoEntity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.primaryKeyColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$primaryKey());
        builder.addString(columnInfo.deviceIdColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$deviceId());
        builder.addString(columnInfo.identityKeyColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$identityKey());
        builder.addString(columnInfo.userIdColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$userId());
        builder.addBoolean(columnInfo.isBlockedColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$isBlocked());
        builder.addString(columnInfo.algorithmListJsonColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$algorithmListJson());
        builder.addString(columnInfo.keysMapJsonColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$keysMapJson());
        builder.addString(columnInfo.signatureMapJsonColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$signatureMapJson());
        builder.addString(columnInfo.unsignedMapJsonColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$unsignedMapJson());

        TrustLevelEntity trustLevelEntityObj = ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$trustLevelEntity();
        if (trustLevelEntityObj == null) {
            // A null link in newObject clears the link on the existing row.
            builder.addNull(columnInfo.trustLevelEntityColKey);
        } else {
            TrustLevelEntity cachetrustLevelEntity = (TrustLevelEntity) cache.get(trustLevelEntityObj);
            if (cachetrustLevelEntity != null) {
                builder.addObject(columnInfo.trustLevelEntityColKey, cachetrustLevelEntity);
            } else {
                TrustLevelEntity trustLevelEntityObjTrustLevelEntity = org_gallarel_android_sdk_internal_crypto_store_db_model_TrustLevelEntityRealmProxy.copyOrUpdate(realm, (org_gallarel_android_sdk_internal_crypto_store_db_model_TrustLevelEntityRealmProxy.TrustLevelEntityColumnInfo) realm.getSchema().getColumnInfo(TrustLevelEntity.class), trustLevelEntityObj, true, cache, flags);
                builder.addObject(columnInfo.trustLevelEntityColKey, trustLevelEntityObjTrustLevelEntity);
            }
        }

        builder.addInteger(columnInfo.firstTimeSeenLocalTsColKey, ((org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxyInterface) newObject).realmGet$firstTimeSeenLocalTs());

        // The builder only collects values; this call applies all of them to the existing row in
        // one step.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Debug string of the form DeviceInfoEntity = proxy[{primaryKey:a},{deviceId:null},...]. An
     * invalid object, for example one that was deleted, prints "Invalid object" instead of reading
     * its row.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DeviceInfoEntity = proxy[");
        stringBuilder.append("{primaryKey:");
        stringBuilder.append(realmGet$primaryKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceId:");
        stringBuilder.append(realmGet$deviceId() != null ? realmGet$deviceId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{identityKey:");
        stringBuilder.append(realmGet$identityKey() != null ? realmGet$identityKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isBlocked:");
        stringBuilder.append(realmGet$isBlocked() != null ? realmGet$isBlocked() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{algorithmListJson:");
        stringBuilder.append(realmGet$algorithmListJson() != null ? realmGet$algorithmListJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{keysMapJson:");
        stringBuilder.append(realmGet$keysMapJson() != null ? realmGet$keysMapJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{signatureMapJson:");
        stringBuilder.append(realmGet$signatureMapJson() != null ? realmGet$signatureMapJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unsignedMapJson:");
        stringBuilder.append(realmGet$unsignedMapJson() != null ? realmGet$unsignedMapJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trustLevelEntity:");
        // Only the type name is printed for the link, so toString does not read the linked
        // object's fields.
        stringBuilder.append(realmGet$trustLevelEntity() != null ? "TrustLevelEntity" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstTimeSeenLocalTs:");
        stringBuilder.append(realmGet$firstTimeSeenLocalTs() != null ? realmGet$firstTimeSeenLocalTs() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the row binding that the static helpers in this file use to get a managed object's
     * Realm and object key.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the file path, table name and object key, the same identity that equals compares. The
     * key is folded into 32 bits: key 4294967298 (2^32 + 2) shifted right by 32 is 1, and
     * 4294967298 XOR 1 is 2^32 + 3, which casts to 3.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they are the same class, live in the same file path, agree on
     * frozen state, see the same Realm version, and point at the same table and object key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxy aDeviceInfoEntity = (org_gallarel_android_sdk_internal_crypto_store_db_model_DeviceInfoEntityRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDeviceInfoEntity.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Because the version is compared, two proxies of the same row held at different Realm
        // versions compare unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDeviceInfoEntity.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aDeviceInfoEntity.proxyState.getRow$realm().getObjectKey())
            return false;

        return true;
    }

    /**
     * Exposes the internal table name as a compile-time constant; it must stay equal to the name
     * used in the schema builder and getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DeviceInfoEntity";
    }

}
