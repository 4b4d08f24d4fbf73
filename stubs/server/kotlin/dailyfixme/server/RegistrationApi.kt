// Stand-in for the app's backend: accounts, sign-in, device tokens, company details and the quote
// schedule (RegistrationRoutes, FreeTrialSignupRoute, QuoteRoutes' schedule).
package dailyfixme.server

fun StandInServer.registrationRoutes() {
    route("POST", "/registerApp") { call ->
        val account = state.table("employees").firstOrNull {
            it["accessCode"] == call.need("accessToken") && it["password"] == call.param("password")
        } ?: fail(401, "The access code or password is incorrect.")
        licenceCheck(account)
        account["deviceToken"] = call.param("deviceToken")
        ok(registerResponse(account, state.newToken(account["uuid"] as String)))
    }
    route("POST", "/validateRegistration") { call ->
        validatePersonal(call)
        success()
    }
    route("POST", "/registerAppPersonal") { call ->
        validatePersonal(call)
        val account = state.insert("employees", mutableMapOf(
            "firstName" to call.param("firstName"), "lastName" to (call.param("lastName") ?: ""),
            "email" to (call.param("email") ?: ""), "isPersonal" to true, "isClient" to false,
            "companyUuid" to null, "deviceToken" to call.param("deviceToken"),
            "receiptId" to call.param("receiptId"), "permissionIds" to emptyList<String>(),
            "leadershipRoleUuids" to emptyList<String>(), "profilePictureUrl" to "",
            "created_at" to now()))
        ok(registerResponse(account, state.newToken(account["uuid"] as String)))
    }
    route("GET", "/appDetails") { call ->
        val account = call.account
        licenceCheck(account)
        ok(registerResponse(account, call.token))
    }
    route("POST", "/updateDeviceToken") { call ->
        call.account["deviceToken"] = call.param("deviceToken")
        success()
    }
    route("POST", "/unregisterDevice") { call ->
        state.table("employees").filter { it["deviceToken"] == call.param("deviceToken") }.forEach { it["deviceToken"] = null }
        success()
    }
    route("GET", "/licenseTrial/companyDetails/{companyUuid}") { call ->
        val company = state.find("companies", call.param("companyUuid")) ?: fail(404, "No such company.")
        ok(company.filterKeys { it in listOf("companyName", "logoUrl", "iconUrl", "backgroundColor", "primaryColor", "secondaryColor") })
    }
    route("GET", "/quotes/schedule") { call -> ok(schedule(call.account)) }
    route("PUT", "/quotes/schedule") { call ->
        val schedule = schedule(call.account)
        schedule["numberQuotes"] = call.need("numberQuotes").toInt()
        schedule["startTime"] = call.need("startTime")
        schedule["endTime"] = call.need("endTime")
        schedule["daysOfWeek"] = call.need("daysOfWeek").trim('[', ']').split(',').filter { it.isNotBlank() }.map { it.trim().toInt() }
        schedule["active"] = call.param("active")?.toBoolean() ?: true
        ok(schedule)
    }
}

fun now(): String = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(java.util.Date())

/** A first name is required; an email, when given, must look like one (the app's 422 path). */
private fun validatePersonal(call: Call) {
    val fields = mutableListOf<String>()
    val messages = mutableListOf<String>()
    if (call.param("firstName").isNullOrBlank()) {
        fields += "firstName"; messages += "The first name field is required."
    }
    val email = call.param("email")
    if (!email.isNullOrEmpty() && !email.contains('@')) {
        fields += "email"; messages += "The email must be a valid email address."
    }
    if (fields.isNotEmpty()) throw Reply.Failure(422, validation(fields, messages))
}

/** A company whose licence has lapsed or been suspended refuses its users (401 with licenseStatus). */
fun StandInServer.licenceCheck(account: Json) {
    val company = state.find("companies", account["companyUuid"] as String?) ?: return
    when (val status = company["licenseStatus"] as String?) {
        null -> return
        "expired" -> fail(401, "Your company's licence has expired.", licenseStatus = status)
        else -> fail(401, "Your company's licence has been suspended.", licenseStatus = status)
    }
}

/** The schedule of the account, made with the app's defaults on first use. */
fun StandInServer.schedule(account: Json): Json =
    state.table("quoteSchedules").firstOrNull { it["employeeUuid"] == account["uuid"] }
        ?: state.insert("quoteSchedules", mutableMapOf("employeeUuid" to account["uuid"], "startTime" to "09:00",
            "endTime" to "17:00", "numberQuotes" to 3L, "daysOfWeek" to (1L..7L).toList(),
            "active" to true))

/** What RegisterResponse reads: the account, its company's look and licence, its role and leadership roles. */
fun StandInServer.registerResponse(account: Json, token: String?): Json {
    val company = state.find("companies", account["companyUuid"] as String?)
    val roles = (account["leadershipRoleUuids"] as List<*>? ?: emptyList<Any>())
        .mapNotNull { state.find("leadershipRoles", it as String) }
        .map { it.filterKeys { k -> k in listOf("uuid", "name", "isVisibleToClients", "isVisibleToEmployees") } }
    return mutableMapOf(
        "uuid" to account["uuid"], "companyName" to (company?.get("companyName") ?: ""),
        "firstName" to account["firstName"], "lastName" to account["lastName"], "email" to account["email"],
        "isPersonal" to account["isPersonal"], "isClient" to account["isClient"],
        "logoUrl" to company?.get("logoUrl"), "backgroundColor" to company?.get("backgroundColor"),
        "primaryColor" to company?.get("primaryColor"), "secondaryColor" to company?.get("secondaryColor"),
        "token" to token, "expirationDate" to company?.get("expirationDate"),
        "shouldHideNames" to (company?.get("shouldHideNames") ?: false), "created_at" to account["created_at"],
        "promoThemes" to emptyList<Any>(),
        "roleAndPermissions" to mutableMapOf("roleId" to account["roleId"],
            "permissionIds" to toJson(account["permissionIds"] ?: emptyList<String>())),
        "companyUuid" to account["companyUuid"], "profilePictureUrl" to (account["profilePictureUrl"] ?: ""),
        "department" to account["department"], "employmentPosition" to account["employmentPosition"],
        "leadershipRoles" to roles, "accessToken" to (account["accessCode"] ?: ""))
}
