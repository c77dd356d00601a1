/*
 * Shows the text transcribed from one audio clip and lets the user copy or share it. onCreate
 * wires the buttons, starts collecting viewModel.uiState, and then asks for a transcription in two
 * ways: from a shared audio stream (an ACTION_SEND intent with an audio/ type) or from a "uriStr"
 * string extra. Both paths call viewModel.transcribe, so an intent that carries both starts two
 * requests. Each state the view model emits switches the screen between the progress view and the
 * result view through showLoading. A usage-exceeded state hides the result row, shows the unlock
 * button and opens PremiumActivity.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.MainActivity
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.PRODUCT
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.TranscribeState
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.ActivityTranscribeBinding
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.logevpro
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.Prefs
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.viewmodels.TranscribeViewModel

import uads.android.settings.NativeAdVersions

class TranscribeActivity : BaseActivity() {
    private val viewModel: TranscribeViewModel by inject()
    private val binding: ActivityTranscribeBinding by
    viewBinding(
        createMethod = CreateMethod.INFLATE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupControls()
        setupObservers()
        getAudio()
        getExtra()

        // The price_placeholder format string is filled with the monthly price read from Prefs at
        // creation time, so a later change to the stored price is not shown until the activity is
        // recreated.
        binding.price.text = String.format(getString(R.string.price_placeholder), Prefs(this).monthlyPlatinumPrice)
    }


    private fun setupControls(){
        // The ad call runs in its own coroutine while the clipboard copy and toast run straight
        // away, so the text is copied whatever the launched call does; any exception from it is
        // only printed.
        binding.btnCopy.setOnClickListener {
            lifecycleScope.launch {
                try {
                    ad.displayInter(this@TranscribeActivity) {}
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("result", binding.resultText.text.toString())
            clipboardManager.setPrimaryClip(clipData)
            Toast.makeText(this, " Copied ", Toast.LENGTH_SHORT).show()
        }

        binding.btnOpenWavo.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
        }

        // The chooser is started inside the callback given to ad.displayInter; the catch block
        // builds the same chooser, so an exception from that call still lets the user share.
        binding.btnShare.setOnClickListener {
            lifecycleScope.launch {
                try {
                    ad.displayInter(this@TranscribeActivity) {
                        val shareIntent = Intent()
                        shareIntent.action = Intent.ACTION_SEND
                        shareIntent.putExtra(Intent.EXTRA_TEXT, binding.resultText.text.toString())
                        shareIntent.type = "text/plain"
                        startActivity(Intent.createChooser(shareIntent, "Share transcribed text"))
                    }
                } catch (e: Exception) {
                    // share anyway if the interstitial fails
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.putExtra(Intent.EXTRA_TEXT, binding.resultText.text.toString())
                    shareIntent.type = "text/plain"
                    startActivity(Intent.createChooser(shareIntent, "Share transcribed text"))
                }
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.btnPremium.setOnClickListener {
            startActivity(Intent(this, PremiumActivity::class.java))
        }
        binding.btnUnlock.setOnClickListener {
            logevpro("btn_unlock_click")
            startActivity(Intent(this, PremiumActivity::class.java))
        }

        binding.premBanner.setOnClickListener {
            logevpro("prem_banner_purchase_click")
            zenbeRio.launchPurchaseFlow(this, PRODUCT.GOLD_MONTHLY.baseSku,
                PRODUCT.GOLD_MONTHLY_TRIAL.baseSku, PRODUCT.GOLD_MONTHLY_TRIAL.offerId)
        }

        // The visibility is set once, while the activity is created, from zenbeRio.isPremium().
        binding.premBanner.visibility =
            if (zenbeRio.isPremium()) View.GONE else View.VISIBLE
        //load native ad
        lifecycleScope.launch {
            try {
                ad.showNativeAd(this@TranscribeActivity, binding.nativeAdHolder,
                    NativeAdVersions.BIG_ONE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setupObservers(){
        // lifecycleScope runs on the main thread's immediate dispatcher, so this collector is
        // already running when getAudio and getExtra call transcribe later in onCreate.
        lifecycleScope.launch{
            // collectLatest would cancel an unfinished block when a newer state arrives, but none
            // of these branches suspend, so each branch runs to its end.
            viewModel.uiState.collectLatest {
                when(it){
                    is TranscribeState.Error -> {
                        logevpro("showed_error")
                        try {
                            // The message sent to Crashlytics is the error text with "nc" in front
                            // of it.
                            FirebaseCrashlytics.getInstance().log("nc${it.error}")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        Toast.makeText(this@TranscribeActivity, it.error, Toast.LENGTH_SHORT).show()
                        showLoading(false)
                    }
                    is TranscribeState.Loading -> {
                        showLoading(true)
                    }
                    is TranscribeState.Success -> {
                        showResult(it.text)
                    }
                    is TranscribeState.UsageExceed -> {
                        logevpro("showed_exceed")
                        // showLoading(false) runs after the usage message is set, so resultText is
                        // visible again with that message instead of a transcription.
                        binding.resultText.setText(R.string.usage_exceed)
                        binding.btnUnlock.visibility = View.VISIBLE
                        binding.linearLayout2.visibility = View.GONE
                        showLoading(false)
                        startActivity(Intent(this@TranscribeActivity, PremiumActivity::class.java))
                    }
                }

            }
        }

    }

    /**
     * With show true, the progress view is visible and share, copy and resultText are gone; with
     * false, it is the other way round.
     */
    private fun showLoading(show: Boolean){
        logevpro("showed_loading")
        binding.progress.visibility = if (show) View.VISIBLE else View.GONE
        binding.btnShare.visibility = if (show) View.GONE else View.VISIBLE
        binding.btnCopy.visibility = if (show) View.GONE else View.VISIBLE
        binding.resultText.visibility = if (show) View.GONE else View.VISIBLE
    }
    /**
     * The loading views are hidden before the text is set, so the result shows up in a visible
     * resultText.
     */
    private fun showResult(result: String){
        logevpro("showed_result")
        showLoading(false)
        binding.resultText.text = result
    }

    private fun getExtra(){
        intent?.run {
            // The string is turned into a Uri with toUri. A missing extra starts no transcription.
            getStringExtra("uriStr")?.let { viewModel.transcribe(it.toUri()) }
        }
    }

    private fun getAudio(){
        val action = intent.action
        val type = intent.type
        if (Intent.ACTION_SEND == action && type != null) {
            // Only audio MIME types are accepted. Other shared content, or an ACTION_SEND intent
            // with no type, is ignored.
            if (type.startsWith("audio/")) {
                // The stream may be absent. In that case a null Uri is passed to transcribe
                // unchanged.
                val u = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                viewModel.transcribe(u)
            }
        }
    }

}
