package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.LeadershipRoleMembership
import com.telrero.dailyfixme.models.PromoCode
import com.telrero.dailyfixme.models.PromoTheme
import com.telrero.dailyfixme.models.RoleAndPermissions
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * RegisterResponse object
 * Models a register API codable
 */
@Keep
@JsonClass(generateAdapter = true)
class RegisterResponse(
	@Json(name = "uuid") val uuid: String = "",
	@Json(name = "companyName") val companyName: String = "",
	@Json(name = "firstName") val firstName: String = "",
	@Json(name = "lastName") val lastName: String = "",
	@Json(name = "email") val email: String = "",
	@Json(name = "isPersonal") val isPersonal: Boolean = false,
	@Json(name = "isClient") val isClient: Boolean = false,
	@Json(name = "logoUrl") var companyLogoUrl: String? = "",
	@Json(name = "backgroundColor") var backgroundColor: String? = "",
	@Json(name = "primaryColor") var primaryColor: String? = "",
	@Json(name = "secondaryColor") var secondaryColor: String? = "",
	@Json(name = "token") var token: String? = "",
	@Json(name = "expirationDate") var expirationDate: String? = "",
	@Json(name = "shouldHideNames") var shouldHideNames: Boolean = false,
	@Json(name = "created_at") var createdAt: String = "",
	@Json(name = "newPromoInterstitial") var newPromoInterstitial: PromoCode? = null,
	@Json(name = "promoThemes") var promoThemes: List<PromoTheme>? = null,
	@Json(name = "roleAndPermissions") var roleAndPermissions: RoleAndPermissions? = null,
	@Json(name = "companyUuid") var companyUuid: String? = null,
	@Json(name = "profilePictureUrl") var profilePictureUrl: String = "",
	@Json(name = "department") var department: String? = null,
	@Json(name = "employmentPosition") var employmentPosition: String? = null,
	var leadershipRoles: List<LeadershipRoleMembership>? = null,
	var accessToken: String = "",
) : DfmApiResponse, Serializable
