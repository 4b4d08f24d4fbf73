/*
 * Holds a lazily built list of the twelve widget types, created on first access and reused
 * afterwards; being file-private, it is readable only from this file.
 */
package org.gallarel.android.sdk.api.session.widgets.model

/**
 * The known widget types.
 */
private val DEFINED_TYPES by lazy {
    listOf(
            WidgetType.Jitsi,
            WidgetType.TradingView,
            WidgetType.Spotify,
            WidgetType.Video,
            WidgetType.GoogleDoc,
            WidgetType.GoogleCalendar,
            WidgetType.Etherpad,
            WidgetType.StickerPicker,
            WidgetType.Grafana,
            WidgetType.Custom,
            WidgetType.IntegrationManager,
            WidgetType.ElementCall,
    )
}
