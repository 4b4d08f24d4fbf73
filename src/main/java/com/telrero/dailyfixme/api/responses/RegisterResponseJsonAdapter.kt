/*
 * Converts RegisterResponse to and from a JSON object with Moshi. fromJson reads the object once
 * and matches each key to its index in the options table. It reads the value with the delegate
 * adapter for that type and clears that index's bit in a 24-bit mask. If every key was present, it
 * calls the primary constructor directly. Otherwise it looks up the Kotlin default-arguments
 * constructor once, caches it, and calls it with the mask so that absent properties take their
 * declared defaults. toJson writes the same 24 keys back in table order.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.LeadershipRoleMembership
import com.telrero.dailyfixme.models.PromoCode
import com.telrero.dailyfixme.models.PromoTheme
import com.telrero.dailyfixme.models.RoleAndPermissions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to fetch the delegate adapters below. Apart from them, the only
 * state is the cached constructor.
 */
class RegisterResponseJsonAdapter(moshi: Moshi): JsonAdapter<RegisterResponse>() {

    @Volatile
    private var constructorRef: Constructor<RegisterResponse>? = null

    /**
     * Index i here is branch i of the when in fromJson and bit i of its mask, so keys must keep
     * this order. The wire names "logoUrl" and "created_at" fill the properties companyLogoUrl and
     * createdAt.
     */
    private val options = JsonReader.Options.of(
        "uuid",
        "companyName",
        "firstName",
        "lastName",
        "email",
        "isPersonal",
        "isClient",
        "logoUrl",
        "backgroundColor",
        "primaryColor",
        "secondaryColor",
        "token",
        "expirationDate",
        "shouldHideNames",
        "created_at",
        "newPromoInterstitial",
        "promoThemes",
        "roleAndPermissions",
        "companyUuid",
        "profilePictureUrl",
        "department",
        "employmentPosition",
        "leadershipRoles",
        "accessToken"
    )

    /**
     * The last argument is only the property name Moshi puts in its error messages. A JSON null
     * read through a non-null adapter comes back as null, and fromJson turns it into an exception.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "uuid")
    /**
     * Looked up by the primitive boolean type and shared by isPersonal, isClient and
     * shouldHideNames.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isPersonal")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "companyLogoUrl")
    private val nullablePromoCodeAdapter = moshi.adapter<PromoCode?>(PromoCode::class.java, emptySet(), "newPromoInterstitial")
    /**
     * A List needs a parameterized Type so that Moshi can find an adapter for its element class;
     * the same holds for leadershipRoles below.
     */
    private val nullableListOfPromoThemeAdapter = moshi.adapter<List<PromoTheme>?>(
        Types.newParameterizedType(List::class.java, PromoTheme::class.java), emptySet(), "promoThemes"
    )
    private val nullableRoleAndPermissionsAdapter = moshi.adapter<RoleAndPermissions?>(RoleAndPermissions::class.java, emptySet(), "roleAndPermissions")
    private val nullableListOfLeadershipRoleMembershipAdapter = moshi.adapter<List<LeadershipRoleMembership>?>(
        Types.newParameterizedType(List::class.java, LeadershipRoleMembership::class.java), emptySet(), "leadershipRoles"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(RegisterResponse)"
    }

    /**
     * Every local starts as null, and the three booleans start as false. A local's value counts
     * only if its mask bit was cleared while reading.
     */
    override fun fromJson(reader: JsonReader): RegisterResponse {
        var uuid: String? = null
        var companyName: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var isPersonal: Boolean? = false
        var isClient: Boolean? = false
        var companyLogoUrl: String? = null
        var backgroundColor: String? = null
        var primaryColor: String? = null
        var secondaryColor: String? = null
        var token: String? = null
        var expirationDate: String? = null
        var shouldHideNames: Boolean? = false
        var createdAt: String? = null
        var newPromoInterstitial: PromoCode? = null
        var promoThemes: List<PromoTheme>? = null
        var roleAndPermissions: RoleAndPermissions? = null
        var companyUuid: String? = null
        var profilePictureUrl: String? = null
        var department: String? = null
        var employmentPosition: String? = null
        var leadershipRoles: List<LeadershipRoleMembership>? = null
        var accessToken: String? = null
        // Starts as -1, with all 32 bits set. Each key read clears its own bit: for example,
        // "email" at index 4 is ANDed with 0xffffffef, which clears bit 4 (value 16). Bits 24 to
        // 31 match no key and stay set. The hex literals are Long in Kotlin, which is why each one
        // is converted with toInt.
        var mask0 = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required field throws at once, naming both the property
                    // and the JSON key, so it never reaches a constructor.
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    companyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyName", "companyName", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isPersonal = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPersonal", "isPersonal", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    isClient = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isClient", "isClient", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // Optional fields store a JSON null and still clear their bit. An explicit
                    // null therefore counts as present and replaces any declared default.
                    companyLogoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    backgroundColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    primaryColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    secondaryColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    expirationDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    shouldHideNames = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shouldHideNames", "shouldHideNames", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    // The error names the property createdAt together with the wire key
                    // created_at, because the two differ.
                    createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    newPromoInterstitial = nullablePromoCodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    promoThemes = nullableListOfPromoThemeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    roleAndPermissions = nullableRoleAndPermissionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    companyUuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    profilePictureUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profilePictureUrl", "profilePictureUrl", reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    department = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    employmentPosition = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    leadershipRoles = nullableListOfLeadershipRoleMembershipAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // The mask equals 0xff000000 exactly when bits 0 to 23 are all clear, meaning each of the
        // 24 keys appeared. The !! calls then only restate that each required field was read
        // non-null.
        return if (mask0 == 0xff000000.toInt()) {
            RegisterResponse(
                uuid = uuid!!,
                companyName = companyName!!,
                firstName = firstName!!,
                lastName = lastName!!,
                email = email!!,
                isPersonal = isPersonal!!,
                isClient = isClient!!,
                companyLogoUrl = companyLogoUrl,
                backgroundColor = backgroundColor,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
                token = token,
                expirationDate = expirationDate,
                shouldHideNames = shouldHideNames!!,
                createdAt = createdAt!!,
                newPromoInterstitial = newPromoInterstitial,
                promoThemes = promoThemes,
                roleAndPermissions = roleAndPermissions,
                companyUuid = companyUuid,
                profilePictureUrl = profilePictureUrl!!,
                department = department,
                employmentPosition = employmentPosition,
                leadershipRoles = leadershipRoles,
                accessToken = accessToken!!
            )
        } else {
            // The volatile field is read once into a local so that the null check and the later
            // use see the same reference.
            val localConstructorRef = constructorRef
            // The parameter types must match the default-arguments constructor exactly: the 24
            // property types in this order with the booleans as primitives, then an Int mask and
            // the DefaultConstructorMarker. If they differ, getDeclaredConstructor throws
            // NoSuchMethodException.
            val finalConstructor = localConstructorRef ?: RegisterResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType!!,
                Boolean::class.javaPrimitiveType!!,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType!!,
                String::class.java,
                PromoCode::class.java,
                List::class.java,
                RoleAndPermissions::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            
            // Each parameter whose mask bit is still set gets its declared default instead of the
            // passed value. For example, if only "token" (index 11) was absent, mask0 is
            // 0xff000800 and only token is defaulted. A missing boolean passes false but is
            // defaulted in the same way. The final null fills the marker slot.
            finalConstructor.newInstance(
                uuid,
                companyName,
                firstName,
                lastName,
                email,
                isPersonal,
                isClient,
                companyLogoUrl,
                backgroundColor,
                primaryColor,
                secondaryColor,
                token,
                expirationDate,
                shouldHideNames,
                createdAt,
                newPromoInterstitial,
                promoThemes,
                roleAndPermissions,
                companyUuid,
                profilePictureUrl,
                department,
                employmentPosition,
                leadershipRoles,
                accessToken,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws NullPointerException, so callers that must write null have to wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, response: RegisterResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, response.uuid)
        
        writer.name("companyName")
        stringAdapter.toJson(writer, response.companyName)
        
        writer.name("firstName")
        stringAdapter.toJson(writer, response.firstName)
        
        writer.name("lastName")
        stringAdapter.toJson(writer, response.lastName)
        
        writer.name("email")
        stringAdapter.toJson(writer, response.email)
        
        writer.name("isPersonal")
        booleanAdapter.toJson(writer, response.isPersonal)
        
        writer.name("isClient")
        booleanAdapter.toJson(writer, response.isClient)
        
        // Writes companyLogoUrl under the wire name logoUrl, matching index 7 of the options
        // table, so the value survives a write and read cycle.
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, response.companyLogoUrl)
        
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, response.backgroundColor)
        
        writer.name("primaryColor")
        nullableStringAdapter.toJson(writer, response.primaryColor)
        
        writer.name("secondaryColor")
        nullableStringAdapter.toJson(writer, response.secondaryColor)
        
        writer.name("token")
        nullableStringAdapter.toJson(writer, response.token)
        
        writer.name("expirationDate")
        nullableStringAdapter.toJson(writer, response.expirationDate)
        
        writer.name("shouldHideNames")
        booleanAdapter.toJson(writer, response.shouldHideNames)
        
        // Writes createdAt under the wire key created_at, the same name fromJson expects at index
        // 14.
        writer.name("created_at")
        stringAdapter.toJson(writer, response.createdAt)
        
        writer.name("newPromoInterstitial")
        nullablePromoCodeAdapter.toJson(writer, response.newPromoInterstitial)
        
        writer.name("promoThemes")
        nullableListOfPromoThemeAdapter.toJson(writer, response.promoThemes)
        
        writer.name("roleAndPermissions")
        nullableRoleAndPermissionsAdapter.toJson(writer, response.roleAndPermissions)
        
        writer.name("companyUuid")
        nullableStringAdapter.toJson(writer, response.companyUuid)
        
        writer.name("profilePictureUrl")
        stringAdapter.toJson(writer, response.profilePictureUrl)
        
        writer.name("department")
        nullableStringAdapter.toJson(writer, response.department)
        
        writer.name("employmentPosition")
        nullableStringAdapter.toJson(writer, response.employmentPosition)
        
        writer.name("leadershipRoles")
        // Nested lists and objects are written by their own delegate adapters, which serialize
        // each element in turn.
        nullableListOfLeadershipRoleMembershipAdapter.toJson(writer, response.leadershipRoles)
        
        writer.name("accessToken")
        stringAdapter.toJson(writer, response.accessToken)
        
        writer.endObject()
    }
}
