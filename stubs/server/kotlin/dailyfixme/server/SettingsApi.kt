// Stand-in for the app's backend: notification settings (NoticeCenterRoutes), promo codes and theme
// choices (ThemingRoutes), purchase validation (BillingRoutes) and issue reports (ReportingRoutes).
package dailyfixme.server

/** Notification categories: the app's list positions + 1; 8-11 are company-only (noticeboard, chat, surveys & polls, checklists). */
private const val PERSONAL_CATEGORIES = 7
private const val ALL_CATEGORIES = 11

/** The products the app sells, by type (enums/PurchaseProduct.kt). */
private val SUBSCRIPTIONS = listOf("dfm_monthly_subscription_1", "dfm_annual_subscription_20210603")
private val IN_APP_PRODUCTS = listOf("dfm_lifetime_subscription_20221025", "remove_ads_20210603")

fun StandInServer.settingsRoutes() {
    route("GET", "/notificationSettings") { call -> ok(mutableMapOf("notifications" to notificationSettings(call.account)["categories"])) }
    route("PUT", "/notificationSettings") { call ->
        val account = call.account
        val categories = (call.bodyMap()["notificationCategories"] as? List<*>)?.map { (it as Number).toInt() }
            ?: throw Reply.Failure(422, validation(listOf("notificationCategories"), listOf("The notification categories field is required.")))
        val allowed = if (account["isPersonal"] == true) PERSONAL_CATEGORIES else ALL_CATEGORIES
        if (categories.any { it !in 1..allowed }) {
            throw Reply.Failure(422, validation(listOf("notificationCategories"), listOf("The selected notification category is invalid.")))
        }
        notificationSettings(account)["categories"] = categories.distinct().sorted()
        success()
    }
    route("POST", "/promoCode") { call ->
        val account = call.account
        val code = state.table("promoCodes").firstOrNull { (it["code"] as String).equals(call.need("promoCode"), ignoreCase = true) }
            ?: fail(404, "This promo code is not valid.")
        val owned = (account["promoThemeUuids"] as? MutableList<Any?>) ?: mutableListOf<Any?>().also { account["promoThemeUuids"] = it }
        (code["theme"] as Json?)?.let { if (it["uuid"] !in owned) owned += it["uuid"] }
        ok(mutableMapOf("newPromoInterstitial" to null, "promoThemes" to promoThemesOf(account)))
    }
    route("POST", "/activatePromoTheme") { call ->
        val account = call.account
        val themeUuid = call.need("themeUuid")
        if (promoThemesOf(account).none { it["uuid"] == themeUuid }) fail(403, "This theme is not unlocked on your account.")
        account["activeTheme"] = themeUuid
        ok(mutableMapOf("newPromoInterstitial" to null, "promoThemes" to promoThemesOf(account)))
    }
    route("POST", "/activateDfmTheme") { call ->
        val account = call.account
        account["activeTheme"] = call.need("themeName")
        ok(mutableMapOf("newPromoInterstitial" to null, "promoThemes" to promoThemesOf(account)))
    }
    route("POST", "/validatePurchase/google") { call -> validatePurchase(call.account, call.need("purchaseToken"), call.need("subscriptionSku"), SUBSCRIPTIONS) }
    route("POST", "/purchaseIAP/google") { call -> validatePurchase(call.account, call.need("receiptData"), call.need("sku"), IN_APP_PRODUCTS) }
    // sent without a login token: the report stands alone
    route("POST", "/reportAppIssue") { call ->
        state.insert("appIssueReports", mutableMapOf("errorDescription" to call.need("errorDescription"),
            "source" to call.param("source"), "category" to call.need("category"), "code" to call.need("code").toInt(),
            "created_at" to now()))
        success()
    }
}

/** The account's notification categories, every one of its kind on until it saves its own. */
private fun StandInServer.notificationSettings(account: Json): Json =
    state.table("notificationSettings").firstOrNull { it["employeeUuid"] == account["uuid"] }
        ?: state.insert("notificationSettings", mutableMapOf("employeeUuid" to account["uuid"],
            "categories" to (1..(if (account["isPersonal"] == true) PERSONAL_CATEGORIES else ALL_CATEGORIES)).toList()))

/** The promo themes that the account's promo codes unlocked, as PromoTheme reads them. */
fun StandInServer.promoThemesOf(account: Json): List<Json> = (account["promoThemeUuids"] as? List<*> ?: emptyList<Any>())
    .mapNotNull { uuid -> state.table("promoCodes").mapNotNull { it["theme"] as Json? }.firstOrNull { it["uuid"] == uuid } }

/** How a purchase's expiration date is kept and answered. */
private fun purchaseDateFormat() = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)

/**
 * A purchase token is valid only for a purchase of this product that Play Billing holds (the
 * billing stand-in runs in this process), and belongs to the account that first validated it:
 * another account's token is not valid. A valid purchase is kept and becomes the account's receipt
 * (what a restore finds it by).
 */
private fun StandInServer.validatePurchase(account: Json, token: String, sku: String, products: List<String>): Reply {
    if (sku !in products) throw Reply.Failure(422, validation(listOf("sku"), listOf("The selected sku is invalid.")))
    val held = com.android.billingclient.api.BillingClient.TestHook.ownedPurchaseWithToken(token)
    val purchase = state.table("purchases").firstOrNull { it["purchaseToken"] == token }
    if (held == null || sku !in held.products || (purchase != null && purchase["employeeUuid"] != account["uuid"])) {
        return ok(mutableMapOf("valid" to false, "expirationDate" to null))
    }
    val expiration = when (sku) {
        "dfm_monthly_subscription_1" -> 31L
        "dfm_annual_subscription_20210603" -> 366L
        else -> null
    }?.let { purchaseDateFormat().format(java.util.Date(System.currentTimeMillis() + it * 86_400_000L)) }
    purchase ?: state.insert("purchases", mutableMapOf("purchaseToken" to token, "sku" to sku,
        "employeeUuid" to account["uuid"], "expirationDate" to expiration, "created_at" to now()))
    account["receiptId"] = token
    return ok(mutableMapOf("valid" to true, "expirationDate" to expiration))
}

/** A valid purchase of premium (a subscription or lifetime, not ads removal) on the account's record that has not expired. */
fun StandInServer.hasPremiumPurchase(account: Json): Boolean = state.table("purchases").any {
    it["employeeUuid"] == account["uuid"] && it["sku"] in SUBSCRIPTIONS + "dfm_lifetime_subscription_20221025" &&
        (it["expirationDate"] as String?)?.let { date -> purchaseDateFormat().parse(date).time > System.currentTimeMillis() } ?: true
}
