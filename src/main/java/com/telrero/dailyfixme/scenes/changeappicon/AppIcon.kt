/*
 * Lists every selectable launcher icon as an enum constant, each pairing an optional companyUuid,
 * a drawable resource and a Class object for its alias. The constants with a null companyUuid are
 * the time-of-day set and the artboard set. Most of the others carry a hyphenated UUID string. The
 * companion's freeIcons returns a hand-picked subset. The adapter in this package shows constants
 * in a grid, reading icon for each cell, and compares constants with == to mark the one selected.
 */
package com.telrero.dailyfixme.scenes.changeappicon

import androidx.annotation.DrawableRes
import com.telrero.dailyfixme.AfternoonAlias
import com.telrero.dailyfixme.AifoAlias
import com.telrero.dailyfixme.AssocameresteroAlias
import com.telrero.dailyfixme.AustralianInstituteArchitectsAlias
import com.telrero.dailyfixme.BWAlias
import com.telrero.dailyfixme.ChemWareHouseAlias
import com.telrero.dailyfixme.CompanyMeAlias
import com.telrero.dailyfixme.DefaultAlias
import com.telrero.dailyfixme.DominicCollegeAlias
import com.telrero.dailyfixme.EveningAlias
import com.telrero.dailyfixme.FoodArtDistributionAlias
import com.telrero.dailyfixme.HomeBusinessAlias
import com.telrero.dailyfixme.KaisolAlias
import com.telrero.dailyfixme.KinawayAlias
import com.telrero.dailyfixme.LexusBerwickAlias
import com.telrero.dailyfixme.LiminalStudioAlias
import com.telrero.dailyfixme.MasterBuildersAlias
import com.telrero.dailyfixme.MeArtAlias
import com.telrero.dailyfixme.MeArtAlias1
import com.telrero.dailyfixme.MeArtAlias10
import com.telrero.dailyfixme.MeArtAlias11
import com.telrero.dailyfixme.MeArtAlias12
import com.telrero.dailyfixme.MeArtAlias13
import com.telrero.dailyfixme.MeArtAlias14
import com.telrero.dailyfixme.MeArtAlias15
import com.telrero.dailyfixme.MeArtAlias16
import com.telrero.dailyfixme.MeArtAlias17
import com.telrero.dailyfixme.MeArtAlias18
import com.telrero.dailyfixme.MeArtAlias19
import com.telrero.dailyfixme.MeArtAlias2
import com.telrero.dailyfixme.MeArtAlias20
import com.telrero.dailyfixme.MeArtAlias21
import com.telrero.dailyfixme.MeArtAlias22
import com.telrero.dailyfixme.MeArtAlias23
import com.telrero.dailyfixme.MeArtAlias24
import com.telrero.dailyfixme.MeArtAlias25
import com.telrero.dailyfixme.MeArtAlias26
import com.telrero.dailyfixme.MeArtAlias27
import com.telrero.dailyfixme.MeArtAlias28
import com.telrero.dailyfixme.MeArtAlias3
import com.telrero.dailyfixme.MeArtAlias4
import com.telrero.dailyfixme.MeArtAlias5
import com.telrero.dailyfixme.MeArtAlias6
import com.telrero.dailyfixme.MeArtAlias7
import com.telrero.dailyfixme.MeArtAlias8
import com.telrero.dailyfixme.MeArtAlias9
import com.telrero.dailyfixme.MeBusinessAlias
import com.telrero.dailyfixme.MiddayAlias
import com.telrero.dailyfixme.MorningAlias
import com.telrero.dailyfixme.MuscularDystrophyAustraliaAlias
import com.telrero.dailyfixme.OnpointHoldingsAlias
import com.telrero.dailyfixme.PineCliffsResortAlias
import com.telrero.dailyfixme.PlanHubAlias
import com.telrero.dailyfixme.PreferredHotelsAlias
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.SunriseAlias
import com.telrero.dailyfixme.SurreyChambersOfCommerceAlias
import com.telrero.dailyfixme.TasmanianChamberCommerceAlias
import com.telrero.dailyfixme.ThePresidentHotelAlias
import com.telrero.dailyfixme.TyrianAlias

enum class AppIcon(val companyUuid: String?, @DrawableRes val icon: Int, val alias: Class<out Any>) {
    /**
     * The companyUuid "default" is the only non-null value here that is not a hyphenated UUID.
     * This constant is also ordinal 0 and the first entry of freeIcons.
     */
    Me("default", R.drawable.default_icon, DefaultAlias::class.java),
    /**
     * This constant and the next four have a null companyUuid, and none of them appears in
     * freeIcons.
     */
    Sunrise(null, R.drawable.sunrise, SunriseAlias::class.java),
    Morning(null, R.drawable.morning, MorningAlias::class.java),
    Midday(null, R.drawable.midday, MiddayAlias::class.java),
    Afternoon(null, R.drawable.afternoon, AfternoonAlias::class.java),
    Evening(null, R.drawable.evening, EveningAlias::class.java),

    /**
     * From here each constant passes a hyphenated UUID string as companyUuid. The group runs on
     * past the artboard set below, so it is split in two.
     */
    Kaisol("849d5f30-8a84-11ee-a1c0-bb24b258046e", R.drawable.ic_launcher_company_kaisol, KaisolAlias::class.java),
    MuscularDystrophyAustralia(
        "bdfed9c0-9494-11ee-a8d3-47ef1c925af2",
        R.drawable.ic_launcher_company_muscular_dystrophy_australia,
        MuscularDystrophyAustraliaAlias::class.java
    ),
    LiminalStudio(
        "55c7d040-c090-11ee-9ca9-c160e54233d6",
        R.drawable.ic_launcher_company_liminal_studio,
        LiminalStudioAlias::class.java
    ),
    CompanyMe(
        "ed5bb260-a5b0-11ed-8fec-e77a5a923c86",
        R.drawable.company_me,
        CompanyMeAlias::class.java
    ),
    CompanyKinaway(
        "3f4562c0-7f75-11ee-83c1-c3d6041ad40e",
        R.drawable.company_kinaway, KinawayAlias::class.java
    ),
    CompanyOnpointHoldings(
        "227fe3f1-d4ea-49f5-96d7-ebb6d74d67a8",
        R.drawable.company_oph,
        OnpointHoldingsAlias::class.java
    ),
    CompanyPreferredHotels(
        "fe3fbaf0-f245-11ee-acab-41ae426ce994",
        R.drawable.company_preffered_hotels,
        PreferredHotelsAlias::class.java
    ),
    CompanyHomeBusiness(
        "df651fe0-fd1d-11ee-8e74-c7c23b20c77b",
        R.drawable.compamy_home,
        HomeBusinessAlias::class.java
    ),
    ChemWareHouse("f8d37350-47cc-11ef-8f6c-7d831783b999", R.drawable.ic_launcher_company_chem_warehouse, ChemWareHouseAlias::class.java),
    Aifo("1ace12e0-038d-11ef-96a5-3de4e7b86a48", R.drawable.ic_launcher_company_aifo, AifoAlias::class.java),
    Assocamerestero(
        "fbb8fbc0-038e-11ef-bf5f-c3bd209dd04d",
        R.drawable.ic_launcher_company_assocamerestero,
        AssocameresteroAlias::class.java
    ),
    AustralianInstituteArchitects(
        "7ded9640-4887-11ef-b545-f3f4941b88fe",
        R.drawable.ic_launcher_company_australian_institute_of_architects,
        AustralianInstituteArchitectsAlias::class.java
    ),
    BestWestern("32f3bf70-39c7-11ef-bcad-31f83945c504", R.drawable.ic_launcher_company_bw, BWAlias::class.java),
    PinesCliffsResort("aac45ff0-0a81-11ef-b778-8f8fab4b485d", R.drawable.ic_launcher_company_pines_cliffs_resort, PineCliffsResortAlias::class.java),
    DominicCollege(
        "a6f5f080-1e34-11ef-ae84-af35c7e3731b",
        R.drawable.ic_launcher_company_dominic_college,
        DominicCollegeAlias::class.java
    ),
    /**
     * This constant, the next one and the one after it all pass the same alias class while keeping
     * distinct drawables and companyUuid values. A lookup by alias would therefore match three
     * constants.
     */
    HamletHotels(
        "befb7fc0-245f-11ef-a943-d95889aff1a6",
        R.drawable.ic_launcher_company_hamlet_hotels,
        ThePresidentHotelAlias::class.java
    ),
    Fieldfisher("9b4fcfa0-2465-11ef-be89-794760caca86", R.drawable.ic_launcher_company_fieldfisher, ThePresidentHotelAlias::class.java),
    ThePresidentHotel(
        "6002e250-2148-11ef-a23e-c58c62da3519",
        R.drawable.ic_launcher_company_the_president_hotel,
        ThePresidentHotelAlias::class.java
    ),

    SurreyChambersOfCommerce(
        "d8b1ff10-2227-11ef-a4d1-4be73ed9d1cc",
        R.drawable.ic_launcher_company_surrey_chambers_of_commerce,
        SurreyChambersOfCommerceAlias::class.java
    ),

    MasterBuilders(
        "193baf70-47ce-11ef-95a1-fdfa612ab96d",
        R.drawable.ic_launcher_company_master_builders,
        MasterBuildersAlias::class.java
    ),

    /**
     * MeArt through MeArt28 all have a null companyUuid and none is in freeIcons. Each drawable
     * suffix equals its alias class suffix; for example, MeArt7 uses artboard7 and MeArtAlias7,
     * and the first pair has no suffix.
     */
    MeArt(null, R.drawable.artboard, MeArtAlias::class.java),
    MeArt1(null, R.drawable.artboard1, MeArtAlias1::class.java),
    MeArt2(null, R.drawable.artboard2, MeArtAlias2::class.java),
    MeArt3(null, R.drawable.artboard3, MeArtAlias3::class.java),
    MeArt4(null, R.drawable.artboard4, MeArtAlias4::class.java),
    MeArt5(null, R.drawable.artboard5, MeArtAlias5::class.java),
    MeArt6(null, R.drawable.artboard6, MeArtAlias6::class.java),
    MeArt7(null, R.drawable.artboard7, MeArtAlias7::class.java),
    MeArt8(null, R.drawable.artboard8, MeArtAlias8::class.java),
    MeArt9(null, R.drawable.artboard9, MeArtAlias9::class.java),

    MeArt10(null, R.drawable.artboard10, MeArtAlias10::class.java),
    MeArt11(null, R.drawable.artboard11, MeArtAlias11::class.java),
    MeArt12(null, R.drawable.artboard12, MeArtAlias12::class.java),
    MeArt13(null, R.drawable.artboard13, MeArtAlias13::class.java),
    MeArt14(null, R.drawable.artboard14, MeArtAlias14::class.java),
    MeArt15(null, R.drawable.artboard15, MeArtAlias15::class.java),
    MeArt16(null, R.drawable.artboard16, MeArtAlias16::class.java),
    MeArt17(null, R.drawable.artboard17, MeArtAlias17::class.java),
    MeArt18(null, R.drawable.artboard18, MeArtAlias18::class.java),
    MeArt19(null, R.drawable.artboard19, MeArtAlias19::class.java),

    MeArt20(null, R.drawable.artboard20, MeArtAlias20::class.java),
    MeArt21(null, R.drawable.artboard21, MeArtAlias21::class.java),
    MeArt22(null, R.drawable.artboard22, MeArtAlias22::class.java),
    MeArt23(null, R.drawable.artboard23, MeArtAlias23::class.java),
    MeArt24(null, R.drawable.artboard24, MeArtAlias24::class.java),
    MeArt25(null, R.drawable.artboard25, MeArtAlias25::class.java),
    MeArt26(null, R.drawable.artboard26, MeArtAlias26::class.java),
    MeArt27(null, R.drawable.artboard27, MeArtAlias27::class.java),
    MeArt28(null, R.drawable.artboard28, MeArtAlias28::class.java),

    /**
     * The companyUuid group resumes after the artboard set, so ordinals do not keep constants of
     * one kind together.
     */
    PlanHub("1a5a32d0-47cc-11ef-8628-6d4c450bb645", R.drawable.ic_launcher_company_planhub, PlanHubAlias::class.java),
    Tyrian("15949840-4889-11ef-aa3e-a1ef566b85fe", R.drawable.ic_launcher_company_tyrian, TyrianAlias::class.java),
    TheTasmanianChamberofCommerceIndustry(
        "935da4b0-4888-11ef-b863-b5ca5b6181ff",
        R.drawable.ic_launcher_company_tasmanian_chambers_commerce,
        TasmanianChamberCommerceAlias::class.java
    ),
    LexusBerwick(
        "60355090-538e-11ef-bb7d-7b84478a6071",
        R.drawable.ic_launcher_company_lexus_berwick,
        LexusBerwickAlias::class.java
    ),
    FoodArtDistribution(
        "3ac7de00-53b7-11ef-b3d0-c360ab67c832",
        R.drawable.ic_launcher_company_food_art_dist,
        FoodArtDistributionAlias::class.java
    ),
    /**
     * This companyUuid string is identical to an earlier constant's, so the two differ only by
     * drawable and alias. A search on companyUuid alone cannot tell them apart, while == on the
     * constants still can.
     */
    MeBusiness(
        "ed5bb260-a5b0-11ed-8fec-e77a5a923c86",
        R.drawable.ic_launcher_company_me_business,
        MeBusinessAlias::class.java
    ),
    /**
     * The semicolon closes the constant list so that the companion object can follow inside the
     * enum body.
     */
    ;

    /**
     * Because the companion is named Extensions, freeIcons can be called either as
     * AppIcon.freeIcons() or as AppIcon.Extensions.freeIcons().
     */
    companion object Extensions {
        /**
         * Builds a new read-only list of 26 constants on every call, in the order written here
         * rather than in ordinal order. It holds none of the null-companyUuid constants. Because
         * the list is written by hand, a newly declared constant appears here only if it is also
         * added to this list.
         */
        fun freeIcons(): List<AppIcon> {
            return listOf(
                Me,
                Kaisol,
                MuscularDystrophyAustralia,
                LiminalStudio,
                CompanyMe,
                CompanyKinaway,
                CompanyOnpointHoldings,
                CompanyPreferredHotels,
                CompanyHomeBusiness,
                ChemWareHouse,
                Aifo,
                Assocamerestero,
                AustralianInstituteArchitects,
                BestWestern,
                DominicCollege,
                HamletHotels,
                Fieldfisher,
                ThePresidentHotel,
                SurreyChambersOfCommerce,
                MasterBuilders,
                PlanHub,
                Tyrian,
                TheTasmanianChamberofCommerceIndustry,
                LexusBerwick,
                FoodArtDistribution,
                MeBusiness
            )
        }
    }

}
