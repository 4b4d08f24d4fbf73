// Stand-in for the device's speech engine service, which the host lacks: for the tests that name this
// shadow in @Config(shadows = [...]), TextToSpeech's default voice is the engine's installed voice for the
// device's locale (Robolectric's own shadow binds no engine, so it answers none), else its first voice.
package dailyfixme.host

import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

@Implements(TextToSpeech::class)
class StandInSpeechEngine : ShadowTextToSpeech() {
    /**
     * Picks from the shadow's voices by locale rather than asking an engine.
     */
    @Implementation
    protected fun getDefaultVoice(): Voice? =
        getVoices().let { voices -> voices.firstOrNull { it.locale == Locale.getDefault() } ?: voices.firstOrNull() }
}
