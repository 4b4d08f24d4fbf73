/*
 * Lets the user pick a premium option (monthly or yearly subscription, lifetime, or remove ads)
 * and then start its purchase, or a restore, through a presenter. loadPrices asks the presenter
 * for each product's details, caches them and fills the price, trial and per-month labels. It then
 * selects yearly once both subscription prices are known. Each select method records the choice,
 * gives the chosen card a thick stroke and the rest a thin one, and rewrites the terms line from
 * the cached details. The presenter must be assigned before loadPrices, continue or restore, which
 * otherwise do nothing; because it is held weakly, they also do nothing once it is gone.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.findFragment
import com.android.billingclient.api.ProductDetails
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.billing.BillingPresenter.KeyOneTimeProductDetails
import com.telrero.dailyfixme.billing.BillingPresenter.KeySubscriptionDetails
import com.telrero.dailyfixme.enums.PurchaseProduct
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.DfmThemeableView
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.getpremium.GetPremiumFragment
import com.telrero.dailyfixme.scenes.getpremium.GetPremiumPresenterAbstract
import com.telrero.dailyfixme.utils.ThemeUtil
import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.Currency

private const val PREF_PRESSED_CONTINUE_BEFORE: String = "pressed-continue-before"

class PurchaseOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DfmThemeableView {

    private var isLoggedOutActivity: Boolean = false

    /**
     * Weak, so this view does not keep the presenter alive. Every use goes through get() and skips
     * the work when get() returns null.
     */
    private var presenter: WeakReference<GetPremiumPresenterAbstract>? = null

    /**
     * Filled by the loadPrices callbacks when the details parse. Until then they stay null, and
     * the select methods fall back to an em dash for the terms line.
     */
    private var monthlySubscriptionProduct: ProductDetails? = null
    private var yearlySubscriptionProduct: ProductDetails? = null
    private var lifetimeProduct: ProductDetails? = null
    private var removeAdsProduct: ProductDetails? = null

    /**
     * Null until a card is tapped or the yearly details load. Continuing while it is null shows a
     * toast instead of starting a purchase.
     */
    private var productSelection: PurchaseProduct? = null

    /**
     * Passed to ThemeUtil.applyTheme, pairing each card, title, price, badge and the continue
     * button with its ViewTheme.
     */
    private var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.prem_monthly_price_card to ViewTheme.CARD_STROKE_PRIMARY,
        R.id.prem_monthly_title to ViewTheme.TEXT_PRIMARY,
        R.id.prem_monthly_price to ViewTheme.TEXT_PRIMARY,
        R.id.prem_yearly_most_popular_container to ViewTheme.VIEW_BG_PRIMARY,
        R.id.prem_yearly_most_popular to ViewTheme.TEXT_GLOWING_HEADER,
        R.id.prem_yearly_price_card to ViewTheme.CARD_STROKE_PRIMARY,
        R.id.prem_yearly_title to ViewTheme.TEXT_PRIMARY,
        R.id.prem_yearly_price to ViewTheme.TEXT_PRIMARY,
        R.id.prem_lifetime_price_card to ViewTheme.CARD_STROKE_PRIMARY,
        R.id.prem_lifetime_title to ViewTheme.TEXT_PRIMARY,
        R.id.prem_lifetime_price to ViewTheme.TEXT_PRIMARY,
        R.id.prem_remove_ads_card to ViewTheme.CARD_STROKE_PRIMARY,
        R.id.prem_remove_ads_purchased_card to ViewTheme.CARD_STROKE_PRIMARY,
        R.id.prem_remove_ads_title to ViewTheme.TEXT_PRIMARY,
        R.id.prem_remove_ads_purchased_title to ViewTheme.TEXT_PRIMARY,
        R.id.prem_remove_ads_price to ViewTheme.TEXT_PRIMARY,
        R.id.prem_continue_button to ViewTheme.DFM_WIDGET,
        R.id.prem_continue_price_subtext to ViewTheme.TEXT_PRIMARY
    )

    private val continueButton: DfmButton
    private val monthlyPriceLabel: TextView
    private val monthlyTrialPeriodLabel: TextView
    private val monthlyPricePerMonthLabel: TextView
    private val optionCardMonthly: MaterialCardView

    private val yearlyPriceLabel: TextView
    private val yearlyTrialPeriodLabel: TextView
    private val yearlyPricePerMonthLabel: TextView
    private val optionCardYearly: MaterialCardView
    private val lifetimePriceLabel: TextView
    private val optionCardLifetime: MaterialCardView
    private val removeAdsPriceLabel: TextView
    private val optionCardRemoveAds: MaterialCardView
    private val optionCardRemoveAdsPurchased: MaterialCardView
    private val continueSubtext: TextView

    private val savingsBubble: TextView
    private val restoreButton: DfmButton

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_purchase_options, this)

        val padding = resources.getDimensionPixelSize(R.dimen.padding_small)
        // Horizontal padding with clipToPadding off lets children draw into the side padding
        // instead of being clipped at it.
        setPadding(padding, 0, padding, 0)
        clipToPadding = false

        continueButton = findViewById(R.id.prem_continue_button)
        // Every continue tap goes through onContinuePressed, which needs both a selection and a
        // presenter.
        continueButton.setOnClickListener { onContinuePressed() }

        //region Bind controls for monthly subscription
        monthlyPriceLabel = findViewById(R.id.prem_monthly_price)
        monthlyTrialPeriodLabel = findViewById(R.id.prem_monthly_trial_period)
        monthlyPricePerMonthLabel = findViewById(R.id.prem_monthly_trial_price)

        optionCardMonthly = findViewById(R.id.prem_monthly_price_card)
        optionCardMonthly.setOnClickListener {
            selectMonthly()
        }
        //endregion

        //region Bind controls for yearly subscription
        yearlyPriceLabel = findViewById(R.id.prem_yearly_price)
        yearlyTrialPeriodLabel = findViewById(R.id.prem_yearly_trial_period)
        yearlyPricePerMonthLabel = findViewById(R.id.prem_yearly_trial_price)

        optionCardYearly = findViewById(R.id.prem_yearly_price_card)
        optionCardYearly.setOnClickListener {
            selectYearly()
        }
        //endregion

        //region Bind controls for one-time purchase - Lifetime
        lifetimePriceLabel = findViewById(R.id.prem_lifetime_price)

        optionCardLifetime = findViewById(R.id.prem_lifetime_price_card)
        // One-time products get no trial check, so the button here always reads continue.
        // selectLifetime does not set the button text itself.
        optionCardLifetime.setOnClickListener {
            selectLifetime()
            val nextButtonText = context.getString(R.string.continue_text)
            continueButton.dfmText(nextButtonText)
        }
        //endregion

        //region Bind controls for one-time purchase - Remove Ads
        removeAdsPriceLabel = findViewById(R.id.prem_remove_ads_price)

        optionCardRemoveAds = findViewById(R.id.prem_remove_ads_card)
        optionCardRemoveAdsPurchased = findViewById(R.id.prem_remove_ads_purchased_card)

        // As with lifetime, the button text is set here because selectRemoveAds leaves the button
        // alone.
        optionCardRemoveAds.setOnClickListener {
            selectRemoveAds()
            val nextButtonText = context.getString(R.string.continue_text)
            continueButton.dfmText(nextButtonText)
        }
        //endregion

        continueSubtext = findViewById(R.id.prem_continue_price_subtext)

        // Shown or hidden by loadPrices once both subscription prices are known.
        savingsBubble = findViewById(R.id.savings_bubble)

        restoreButton = findViewById(R.id.prem_restore)
        restoreButton.setOnClickListener {
            // attemptSubscriptionRestore disables the button, and it stays disabled until
            // reenableRestoreButton runs. This check skips repeat taps in the meantime.
            if (restoreButton.isEnabled) {
                attemptSubscriptionRestore()
            }
        }
    }

    override fun applyTheme(rootView: View, theme: Theme) {
        // Themes this view's own elements whatever rootView is passed. The restore and continue
        // buttons get text size 16 separately.
        ThemeUtil.applyTheme(this, themedElements, theme)

        restoreButton.subscriptionTheme(16F, theme.primaryColour)
        continueButton.dfmTextSize(16F)
    }

    /**
     * Changes only the continue button's enabled state. The restore button and the cards keep
     * responding, and isEnabled reports the continue button's state.
     */
    override fun setEnabled(enabled: Boolean) {
        continueButton.isEnabled = enabled
    }

    override fun isEnabled(): Boolean = continueButton.isEnabled

    fun assignPresenter(presenter: GetPremiumPresenterAbstract) {
        this@PurchaseOptionsView.presenter = WeakReference(presenter)
    }

    fun isLoggedOutActivity(isLoggedOutActivity: Boolean) {
        this.isLoggedOutActivity = isLoggedOutActivity
    }

    fun loadPrices() {
        // Runs only with a live presenter whose user is signed in to Google. Otherwise no label
        // changes and nothing is cached.
        presenter?.get()?.let { iap ->
            if (iap.isSignedInGoogle) {
                iap.getProductDetails(PurchaseProduct.MONTHLY_SUB_SKU) { productDetails ->
                    // cache
                    val subDetails = KeySubscriptionDetails.fromProduct(productDetails)
                    // Unparseable monthly details stop here. The yearly request nested below is
                    // then never made, so yearly is not auto-selected.
                    subDetails ?: return@getProductDetails
                    monthlySubscriptionProduct = productDetails

                    val monthlyPriceString = subDetails.baseOffer.formattedPrice
                    monthlyPriceLabel.text = monthlyPriceString

                    // free trial period
                    val trialPeriodDays = subDetails.trialPeriodDays
                    // Zero or fewer trial days leave the label empty instead of showing a zero-day
                    // trial.
                    val trialPeriodString = if (trialPeriodDays > 0) {
                        resources.getString(R.string.days_free_trial, trialPeriodDays)
                    } else {
                        ""
                    }
                    monthlyTrialPeriodLabel.text = trialPeriodString

                    // For the monthly product, the per-month line simply repeats the base price.
                    monthlyPricePerMonthLabel.text = resources.getString(R.string.price_per_month, monthlyPriceString)

                    // The yearly product is loaded after the monthly one, whose price
                    // the savings figure needs
                    iap.getProductDetails(PurchaseProduct.YEARLY_SUB_SKU) { productDetails ->
                        val keySubscriptionDetails =
                            KeySubscriptionDetails.fromProduct(productDetails)
                        keySubscriptionDetails ?: return@getProductDetails

                        // cache yearly sub product
                        yearlySubscriptionProduct = productDetails

                        val formattedPrice = keySubscriptionDetails.baseOffer.formattedPrice

                        // set price string
                        yearlyPriceLabel.text = formattedPrice

                        // set trial period string
                        val yearlyTrialPeriodDays = keySubscriptionDetails.trialPeriodDays
                        val yearlyTrialPeriodString = if (yearlyTrialPeriodDays > 0) {
                            resources.getString(
                                R.string.days_free_trial,
                                yearlyTrialPeriodDays
                            )
                        } else {
                            ""
                        }
                        yearlyTrialPeriodLabel.text = yearlyTrialPeriodString

                        // set the monthly price
                        val currency = Currency.getInstance(keySubscriptionDetails.baseOffer.priceCurrencyCode)
                        // Yearly micros divided by 12 and by a million give the per-month amount,
                        // formatted with the product currency's default fraction digits. For
                        // example, 59,990,000 micros is 4.99916…, shown with two digits as 5.00; a
                        // currency with zero fraction digits shows a whole number.
                        yearlyPricePerMonthLabel.text = resources.getString(
                            R.string.price_per_month,
                                NumberFormat.getCurrencyInstance().apply {
                                    minimumFractionDigits = currency.defaultFractionDigits
                                    maximumFractionDigits = currency.defaultFractionDigits
                                }.format(keySubscriptionDetails.baseOffer.priceAmountMicros.toFloat() / 12 / 1_000_000)
                        )

                        // also check to see if we can display the % saved
                        val yearlyPriceMicros =
                            keySubscriptionDetails.baseOffer.priceAmountMicros
                        val monthlyPriceMicros =
                            subDetails.baseOffer.priceAmountMicros

                        val monthsLastingSupply = 12L
                        // Multiplying by 100f makes the division fractional. Example: monthly
                        // 9,990,000 micros gives 119,880,000 for twelve months. With yearly at
                        // 59,990,000, the saving is 5,989,000,000 / 119,880,000 ≈ 49.96.
                        val savings =
                            (((monthsLastingSupply * monthlyPriceMicros) - yearlyPriceMicros) * 100f) /
                                    (monthsLastingSupply * monthlyPriceMicros)

                        // Only a positive whole percentage shows the bubble, so 49.96 shows as 49.
                        // A saving under one percent, a yearly price at or above twelve months of
                        // monthly, or a zero monthly price hides it. A zero monthly price gives a
                        // non-finite result whose Int is not positive.
                        if (savings.toInt() > 0) {
                            savingsBubble.visibility = View.VISIBLE
                            savingsBubble.text =
                                resources.getString(
                                    R.string.billing_save_percent,
                                    savings.toInt()
                                )
                        } else {
                            savingsBubble.visibility = View.GONE
                        }

                        // Makes yearly the default once its details are cached, so its button text
                        // and terms line can be filled. This also replaces any option the user
                        // picked before the yearly details arrived.
                        selectYearly()
                    }
                }

                // one-time products carry a single offer with the price
                iap.getProductDetails(PurchaseProduct.REMOVE_ADS_SKU) { productDetails ->
                    val keyProductDetails = KeyOneTimeProductDetails.fromProduct(productDetails)

                    // Unparseable details leave the remove-ads price label unchanged and nothing
                    // cached.
                    keyProductDetails ?: return@getProductDetails

                    // cache
                    removeAdsProduct = productDetails

                    // set price string
                    removeAdsPriceLabel.text = keyProductDetails.offer.formattedPrice
                }

                // Requested alongside the others, without waiting for the subscription callbacks.
                iap.getProductDetails(PurchaseProduct.LIFETIME_SUB_SKU) { productDetails ->
                    val keyProductDetails = KeyOneTimeProductDetails.fromProduct(productDetails)

                    keyProductDetails ?: return@getProductDetails

                    // cache
                    lifetimeProduct = productDetails

                    // set price string
                    lifetimePriceLabel.text = keyProductDetails.offer.formattedPrice
                }

                // Set at once rather than in a callback. Exactly one of the two remove-ads cards
                // is visible, and INVISIBLE keeps the hidden one's layout space.
                optionCardRemoveAds.visibility = if (iap.userBoughtRemoveAds)
                    View.INVISIBLE
                else View.VISIBLE

                optionCardRemoveAdsPurchased.visibility = if (!iap.userBoughtRemoveAds)
                    View.INVISIBLE
                else View.VISIBLE
            }
        }
    }

    /**
     * Records the choice first, so a tap counts even before the monthly details are cached.
     */
    private fun selectMonthly() {
        productSelection = PurchaseProduct.MONTHLY_SUB_SKU

        // toggle the appearance
        val metrics = resources.displayMetrics
        // Strokes are 3 dp when selected and 0.5 dp otherwise, converted to pixels and truncated.
        // At density 2.75 that gives 8 px and 1 px.
        val selected = (3f * metrics.density).toInt()
        val unselected = (0.5f * metrics.density).toInt()
        optionCardMonthly.strokeWidth = selected
        optionCardMonthly.invalidate()
        optionCardYearly.strokeWidth = unselected
        optionCardYearly.invalidate()
        optionCardLifetime.strokeWidth = unselected
        optionCardLifetime.invalidate()
        optionCardRemoveAds.strokeWidth = unselected
        optionCardRemoveAds.invalidate()

        //  change cta
        val backupCta = context.getString(R.string.start_free_trial)

        // Without cached, parseable details the button text is left as it was. Zero trial days
        // give the continue text; any other count gives the free-trial text.
        monthlySubscriptionProduct?.let { productDetails ->
            KeySubscriptionDetails.fromProduct(productDetails)?.let {
                val cta = if (it.trialPeriodDays == 0) {
                    context.getString(R.string.continue_text)
                } else {
                    backupCta
                }
                continueButton.dfmText(cta)
            }
        }

        // modify descriptive terms of sale text
        val dts = monthlySubscriptionProduct?.let { productDetails ->
            KeySubscriptionDetails.fromProduct(productDetails)?.let {
                // The terms line names the trial length only when there is one. Missing details
                // fall back to an em dash.
                val description = if (it.trialPeriodDays == 0) {
                    resources.getString(
                        R.string.monthly_pricing_description,
                        it.baseOffer.formattedPrice
                    )
                } else {
                    resources.getString(
                        R.string.monthly_pricing_description_with_trial,
                        it.trialPeriodDays,
                        it.baseOffer.formattedPrice
                    )
                }
                description
            }
        }
            ?: resources.getString(R.string.em_dash)

        continueSubtext.text = dts
    }

    private fun selectYearly() {
        // Same steps as selectMonthly, using the yearly card, product and description strings.
        productSelection = PurchaseProduct.YEARLY_SUB_SKU

        // toggle the appearance
        val metrics = resources.displayMetrics
        val selected = (3f * metrics.density).toInt()
        val unselected = (0.5f * metrics.density).toInt()
        optionCardMonthly.strokeWidth = unselected
        optionCardMonthly.invalidate()
        optionCardYearly.strokeWidth = selected
        optionCardYearly.invalidate()
        optionCardLifetime.strokeWidth = unselected
        optionCardLifetime.invalidate()
        optionCardRemoveAds.strokeWidth = unselected
        optionCardRemoveAds.invalidate()

        //  change cta
        val backupCta = context.getString(R.string.start_free_trial)

        yearlySubscriptionProduct?.let { productDetails ->
            KeySubscriptionDetails.fromProduct(productDetails)?.let {
                val cta = if (it.trialPeriodDays == 0) {
                    context.getString(R.string.continue_text)
                } else {
                    backupCta
                }
                continueButton.dfmText(cta)
            }
        }

        // modify descriptive terms of sale text
        val dts = yearlySubscriptionProduct?.let { productDetails ->
            KeySubscriptionDetails.fromProduct(productDetails)?.let {
                val description = if (it.trialPeriodDays == 0) {
                    resources.getString(
                        R.string.yearly_pricing_description,
                        it.baseOffer.formattedPrice
                    )
                } else {
                    resources.getString(
                        R.string.yearly_pricing_description_with_trial,
                        it.trialPeriodDays,
                        it.baseOffer.formattedPrice
                    )
                }
                description
            }
        } ?: resources.getString(R.string.em_dash)

        continueSubtext.text = dts
    }

    /**
     * Like the subscription selectors but with no button-text step. The terms line uses the
     * one-time offer's price.
     */
    private fun selectLifetime() {
        productSelection = PurchaseProduct.LIFETIME_SUB_SKU

        // toggle the appearance
        val metrics = resources.displayMetrics
        val selected = (3f * metrics.density).toInt()
        val unselected = (0.5f * metrics.density).toInt()
        optionCardMonthly.strokeWidth = unselected
        optionCardMonthly.invalidate()
        optionCardYearly.strokeWidth = unselected
        optionCardYearly.invalidate()
        optionCardLifetime.strokeWidth = selected
        optionCardLifetime.invalidate()
        optionCardRemoveAds.strokeWidth = unselected
        optionCardRemoveAds.invalidate()

        // modify descriptive terms of sale text
        val dts = lifetimeProduct?.let { productDetails ->
            KeyOneTimeProductDetails.fromProduct(productDetails)?.let {
                resources.getString(
                    R.string.lifetime_pricing_description,
                    it.offer.formattedPrice
                )
            }
        } ?: resources.getString(R.string.em_dash)

        continueSubtext.text = dts
    }

    /**
     * Strokes only the four option cards; the purchased remove-ads card gets no stroke here.
     */
    private fun selectRemoveAds() {
        productSelection = PurchaseProduct.REMOVE_ADS_SKU

        // toggle the appearance
        val metrics = resources.displayMetrics
        val selected = (3f * metrics.density).toInt()
        val unselected = (0.5f * metrics.density).toInt()
        optionCardMonthly.strokeWidth = unselected
        optionCardMonthly.invalidate()
        optionCardYearly.strokeWidth = unselected
        optionCardYearly.invalidate()
        optionCardLifetime.strokeWidth = unselected
        optionCardLifetime.invalidate()
        optionCardRemoveAds.strokeWidth = selected
        optionCardRemoveAds.invalidate()

        // modify descriptive terms of sale text
        val dts = removeAdsProduct?.let { productDetails ->
            KeyOneTimeProductDetails.fromProduct(productDetails)?.let {
                resources.getString(
                    R.string.remove_ads_pricing_description,
                    it.offer.formattedPrice
                )
            }
        } ?: resources.getString(R.string.em_dash)

        continueSubtext.text = dts
    }

    private fun onContinuePressed() {
        // findFragment throws unless this view sits inside a fragment, and the reified cast fails
        // if that fragment is not a GetPremiumFragment.
        val activity = this.findFragment<GetPremiumFragment>().activity
        val container = (activity as? ContainerAbstract)
        // without a container activity there is nothing to purchase from
        container ?: return

        presenter?.get()?.let { iap ->
            val selection = productSelection
            // With nothing selected the tap only prompts the user. Otherwise the presenter starts
            // the purchase of the chosen product from the container activity.
            if (selection == null) {
                Toast.makeText(
                    container,
                    R.string.billing_choose_an_option,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                iap.obtainProduct(container, selection)
            }
        }
    }

    /**
     * The only place in this view that turns restore back on after attemptSubscriptionRestore
     * disabled it.
     */
    fun reenableRestoreButton() {
        restoreButton.isEnabled = true
    }

    private fun attemptSubscriptionRestore() {
        presenter?.get()?.let { iap ->
            if (iap.isSignedInGoogle) {
                restoreButton.isEnabled = false // disable restore button while restoring
                iap.restoreAccount(resources)
            } else {
                context?.let {
                    Toast.makeText(
                        context,
                        R.string.cs_must_have_google,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
