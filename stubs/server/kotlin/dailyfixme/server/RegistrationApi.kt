// Stand-in for the app's backend: accounts, sign-in, device tokens, company details and the quote
// schedule (RegistrationRoutes, FreeTrialSignupRoute, QuoteRoutes' schedule), the forgotten password
// and access code mails (ForgotRoutes), personal details (ProfileRoutes), accepted policies
// (PoliciesRoute) and the licence renewal link (RenewalRoute).
package dailyfixme.server

fun StandInServer.registrationRoutes() {
    route("POST", "/registerApp") { call ->
        // the code field takes an access code or the account's email
        val account = findByCodeOrEmail(call.need("accessToken"))?.takeIf { it["password"] == call.param("password") }
            ?: fail(401, "The access code or password is incorrect.")
        licenceCheck(account)
        account["deviceToken"] = call.param("deviceToken")
        ok(registerResponse(account, state.newToken(account["uuid"] as String)))
    }
    route("POST", "/validateRegistration") { call ->
        validatePersonal(call, ::registrationValidation)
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
        if (call.param("acceptToc") == "true") acceptPolicies(account)
        ok(registerResponse(account, state.newToken(account["uuid"] as String)))
    }
    // a personal account bought on another install: the purchase's receipt finds it
    route("POST", "/restorePurchase") { call ->
        val account = state.table("employees").firstOrNull { it["isPersonal"] == true && it["receiptId"] == call.need("receiptId") }
            ?: fail(404, "No account was found for this purchase.")
        account["deviceToken"] = call.param("deviceToken")
        ok(registerResponse(account, state.newToken(account["uuid"] as String)))
    }
    route("DELETE", "/deleteAccount") { call ->
        val account = call.account
        state.table("employees").remove(account)
        state.tokens.values.removeAll { it == account["uuid"] }
        success()
    }
    route("GET", "/appDetails") { call ->
        ok(registerResponse(call.account, call.token))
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
    route("POST", "/licenseTrial/validateEmailPassword/{companyUuid}") { call ->
        state.find("companies", call.param("companyUuid")) ?: fail(404, "No such company.")
        newCompanyLogin(call)
        success()
    }
    // a free-trial account of the company: its email and password, and an access code made for it
    route("POST", "/licenseTrial/registerApp/{companyUuid}") { call ->
        val company = state.find("companies", call.param("companyUuid")) ?: fail(404, "No such company.")
        val (email, password) = newCompanyLogin(call)
        val account = state.insert("employees", mutableMapOf(
            "companyUuid" to company["uuid"], "firstName" to call.need("firstName"), "lastName" to call.need("lastName"),
            "email" to email, "password" to password, "accessCode" to newAccessCode(company),
            "isPersonal" to false, "isClient" to false, "deviceToken" to call.param("deviceToken"),
            "permissionIds" to emptyList<String>(), "leadershipRoleUuids" to emptyList<String>(),
            "profilePictureUrl" to "", "created_at" to now()))
        acceptPolicies(account)
        ok(registerResponse(account, state.newToken(account["uuid"] as String)))
    }
    // the backend mails a link to set a new password to the account of the code (or email)
    route("POST", "/sendSetPasswordLink") { call ->
        val account = findByCodeOrEmail(call.need("accessToken")) ?: fail(404, "No account has that access code or email.")
        val email = account["email"] as String?
        if (!email.isNullOrBlank()) state.insert("outbox", mutableMapOf("to" to email, "subject" to "Set your password",
            "link" to "$baseUrl/setPassword/${state.newToken(account["uuid"] as String)}", "created_at" to now()))
        ok(mutableMapOf("isSmsSentSuccessful" to false, "isEmailSentSuccessful" to !email.isNullOrBlank()))
    }
    // the backend mails the access codes of the accounts with that email
    route("POST", "/requestAccessCode") { call ->
        val email = call.need("email").trim()
        val codes = state.table("employees").filter { email.equals(it["email"] as String?, true) }.mapNotNull { it["accessCode"] as String? }
        if (codes.isEmpty()) fail(404, "No account has that email.")
        state.insert("outbox", mutableMapOf("to" to email, "subject" to "Your access code", "accessCodes" to codes, "created_at" to now()))
        ok(mutableMapOf("isSmsSentSuccessful" to false, "isEmailSentSuccessful" to true))
    }
    route("PUT", "/personalDetails") { call ->
        val account = call.account
        validatePersonal(call)
        account["firstName"] = call.param("firstName")
        account["email"] = call.param("email") ?: ""
        ok(registerResponse(account, call.token))
    }
    // sent when the logged-in app opens: the device's time zone and the app's feature level
    route("PUT", "/employee/appEnvironment") { call ->
        val account = call.account
        account["timezone"] = call.need("timezone")
        account["featureLevel"] = call.param("featureLevel")
        success()
    }
    // these two answer while a policy is pending or the licence has lapsed: they are the way out
    route("POST", "/acceptPolicies") { call ->
        acceptPolicies(state.accountByToken(call.token) ?: fail(401, "Unauthenticated."))
        success()
    }
    route("GET", "/getRenewalLink") { call ->
        val account = state.accountByToken(call.token) ?: fail(401, "Unauthenticated.")
        val company = state.find("companies", account["companyUuid"] as String?) ?: fail(404, "There is no licence to renew.")
        ok(mutableMapOf("renewalLink" to "$baseUrl/licence/renew/${company["uuid"]}"))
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
private fun validatePersonal(call: Call, errorBody: (List<String>, List<String>) -> Json = ::validation) {
    val fields = mutableListOf<String>()
    val messages = mutableListOf<String>()
    if (call.param("firstName").isNullOrBlank()) {
        fields += "firstName"; messages += "The first name field is required."
    }
    val email = call.param("email")
    if (!email.isNullOrEmpty() && !email.contains('@')) {
        fields += "email"; messages += "The email must be a valid email address."
    }
    if (fields.isNotEmpty()) throw Reply.Failure(422, errorBody(fields, messages))
}

/** The account whose access code, or email, this is. */
private fun StandInServer.findByCodeOrEmail(code: String): Json? =
    state.table("employees").firstOrNull { it["accessCode"] == code } ?: state.table("employees").firstOrNull {
        code.trim().equals(it["email"] as String?, true)
    }

/** The email and password of a new company login: an email no account has yet. */
private fun StandInServer.newCompanyLogin(call: Call): Pair<String, String> {
    val email = call.need("email").trim()
    if (state.table("employees").any { email.equals(it["email"] as String?, true) }) fail(422, "The email has already been taken.")
    return email to call.need("password")
}

/** A new access code: the company's initials and four digits, unused so far. */
private fun StandInServer.newAccessCode(company: Json): String {
    val initials = (company["companyName"] as String).split(' ').filter { it.isNotEmpty() }.joinToString("") { it.take(1) }.uppercase()
    return generateSequence { "$initials-${(1000..9999).random()}" }.first { code -> state.table("employees").none { it["accessCode"] == code } }
}

/**
 * Policies ("policies": policyType privacy_policy / terms_and_conditions, acceptedBy: account uuids)
 * that the account has not accepted since they were last updated refuse its requests (401 with
 * policyType); both pending: terms_and_privacy.
 */
fun StandInServer.policyCheck(account: Json) {
    val pending = state.table("policies").filter { account["uuid"] !in (it["acceptedBy"] as List<*>? ?: emptyList<Any>()) }
        .map { it["policyType"] as String }.distinct()
    when {
        pending.isEmpty() -> return
        pending.size > 1 -> fail(401, "Please accept the updated terms and privacy policy.", policyType = "terms_and_privacy")
        else -> fail(401, "Please accept the updated policy.", policyType = pending.single())
    }
}

/** The account accepts every current policy. */
fun StandInServer.acceptPolicies(account: Json) = state.table("policies").forEach { policy ->
    val accepted = (policy["acceptedBy"] as List<*>? ?: emptyList<Any>()).toMutableList()
    if (account["uuid"] !in accepted) accepted += account["uuid"]
    policy["acceptedBy"] = accepted
}

/** A company whose licence has lapsed or been suspended refuses its users (401 with licenseStatus). */
fun StandInServer.licenceCheck(account: Json) {
    val company = state.find("companies", account["companyUuid"] as String?) ?: return
    when (val status = company["licenseStatus"] as String?) {
        "expired" -> fail(401, "Your company's licence has expired.", licenseStatus = status)
        "suspended" -> fail(401, "Your company's licence has been suspended.", licenseStatus = status)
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
