/*
 * Drives the home screen, where the user sees their plan and monthly usage and launches the app's
 * actions. onCreateView inflates the binding, and onViewCreated then wires the dark-mode and
 * history switches, the buttons, the plan labels and the one-time offer reminder. Every time the
 * screen resumes, onResume calls setupUsage, which re-subscribes to the minutes and progress
 * LiveData from minutesRepo. Premium status from zenbeRio and the plan from minutesRepo gate the
 * paid features; a non-premium tap navigates to premiumActivity instead. The activity-result
 * launchers are fields because they must be registered before the fragment is created.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.fragment

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context.ALARM_SERVICE
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data.PlansConfig
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.databinding.FragmentHomeBinding
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.activity.TranscribeActivity
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.ui.dialog.LanguagePickerDialog
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.NotificationReceiver
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.Prefs
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.ThemeController
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils.logevpro
import uads.android.settings.NativeAdVersions
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.MILLISECONDS

class HomeFragment : BaseFragment() {


    /**
     * Assigned in onCreateView; every other method reads it, so none may run before the view is
     * inflated.
     */
    lateinit var binding: FragmentHomeBinding

    private val themeController: ThemeController by inject()

    /**
     * GetContent returns null when the user backs out of the picker, so a cancelled pick starts
     * nothing. A chosen audio Uri is passed to TranscribeActivity as a string under the "uriStr"
     * extra.
     */
    val selectAudioFileResult =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                val i = Intent(requireContext(), TranscribeActivity::class.java)
                i.putExtra("uriStr", uri.toString())
                requireContext().startActivity(i)
            }
        }
    /**
     * The callback receives true only if the user granted POST_NOTIFICATIONS. A denial schedules
     * nothing, and the request runs again the next time the view is created.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {

        if (it) {
            scheduleNotification()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Log showed home event.
        logevpro("home_showed")

        // Dark mode shows as on only when the stored theme is DARK. The click handler below
        // additionally requires PLATINUM.
        binding.darkModeSwitch.isChecked = themeController.getCurrentTheme() == ThemeController.Theme.DARK
        // The switch shows as on only if the saved preference is true and the user is still
        // premium, so a lapsed subscription reads as off even with the preference set.
        binding.historySwitch.isChecked = Prefs(requireContext()).isHistoryEnabled && zenbeRio.isPremium()

        // Only premium users on PLATINUM can flip the theme; anyone else is sent to
        // premiumActivity.
        binding.darkModeSwitch.setOnClickListener {
            if (zenbeRio.isPremium()
                && minutesRepo.currentPlan == PlansConfig.PLATINUM
            ) {
                themeController.swapTheme()
            } else {
                findNavController().navigate(R.id.premiumActivity)
            }
            // The click has already toggled the switch, so it is recomputed from the real theme.
            // On a blocked tap this puts the switch back off.
            binding.darkModeSwitch.isChecked = themeController.getCurrentTheme() == ThemeController.Theme.DARK
                    && minutesRepo.currentPlan == PlansConfig.PLATINUM
        }

        // Premium users toggle the stored preference. Others are sent to premiumActivity and the
        // preference is left unchanged.
        binding.historySwitch.setOnClickListener {
            val isPremium = zenbeRio.isPremium()
            if (isPremium) {
                Prefs(requireContext()).isHistoryEnabled = !Prefs(requireContext()).isHistoryEnabled
            } else {
                findNavController().navigate(R.id.premiumActivity)
            }

            // The switch is re-derived after the click, so a non-premium tap leaves it unchecked.
            binding.historySwitch.isChecked = Prefs(requireContext()).isHistoryEnabled && zenbeRio.isPremium()
        }

        setupControl()
        setupDiscountLogic()
        setupPlan()

        // Any exception from ad.showNativeAd is printed and swallowed, so the rest of the screen
        // keeps working.
        lifecycleScope.launch {
            try {
                ad.showNativeAd(
                    requireActivity() as AppCompatActivity,
                    binding.nativeAdHolder,
                    NativeAdVersions.BIG_ONE, )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }



    /**
     * If the permission is already granted, the reminder is scheduled at once. On API 33 and above
     * the user is asked, and scheduling waits for requestPermissionLauncher. Below API 33 there is
     * no runtime prompt, so it schedules directly.
     */
    private fun setupDiscountLogic() {
        // Check if the permission is already granted
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Permission is already granted
            Log.e("Info", "Permission granted")
            scheduleNotification()
        } else {
            // Request the permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                scheduleNotification()
            }
        }

    }

    /**
     * A reminder is only set while limitedOfferStart is still 0.
     */
    private fun scheduleNotification() {
        try {
            val start = Prefs(requireContext()).limitedOfferStart
            if (start == 0L) {
                Log.e("Info", "Notification discount scheduled")
                val intent = Intent(context, NotificationReceiver::class.java)
                // A fixed request code of 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent
                // on each call. AlarmManager.set therefore replaces the earlier alarm rather than
                // adding a second one.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val alarmManager =
                    requireContext().getSystemService(ALARM_SERVICE) as AlarmManager
                // The delay is 24 * 60 * 60 * 1000 = 86,400,000 ms, one day after the current
                // wall-clock time. RTC_WAKEUP lets it fire while the device sleeps.
                alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + 24 * 60 * 60 * 1000,
                    pendingIntent
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun setupPlan() {
        // The when below has a branch for each of GOLD, PLATINUM, FREE and SILVER and no else.
        // Adding a plan value means adding a branch here.
        val plan = minutesRepo.currentPlan

        // Setup current plan info.
        binding.currentPlan.text = String.format(getString(R.string.your_current_plan_is_s),
            when(plan) {
                PlansConfig.GOLD -> getString(R.string.gold)
                PlansConfig.PLATINUM -> getString(R.string.platinum)
                PlansConfig.FREE -> getString(R.string.free)
                PlansConfig.SILVER -> getString(R.string.silver)
            }
        )

        // Unlimited plans show the infinity sign. Otherwise the plan's millis are truncated to
        // whole minutes, so 3,600,000 ms shows as 60.
        binding.minutesPerPlan.text = String.format(
            getString(R.string.minutes_per_month),
            if (plan.isUnlim) "\u221E" else MILLISECONDS.toMinutes(plan.millis).toInt().toString()
        )

        // Setup premium button logic.
        binding.btnCurrentPlan.setOnClickListener {
            findNavController().navigate(
                HomeFragmentDirections
                    .actionHomeFragmentToPremiumActivity()
            )
        }

    }

    override fun onResume() {
        super.onResume()
        // Usage is refreshed here rather than in onViewCreated, so minutes spent on another screen
        // show when the user comes back.
        setupUsage()
    }

    private fun setupControl() {

        // button add minutes.
        binding.btnAddMinutes.setOnClickListener {
            logevpro("add_minutes")
            findNavController().navigate(R.id.action_homeFragment_to_shopFragment)
        }

        // premium button.
        binding.btnPremium.setOnClickListener {
            // The destination check stops a second quick tap from navigating again once the home
            // screen has already been left.
            if (isAdded && findNavController().currentDestination?.id == R.id.homeFragment)
                findNavController().navigate(R.id.shopFragment)
        }

        // rate now.
        binding.btnRateApp.setOnClickListener {
            rateApp()
        }

        // support button.
        binding.btnSupport.setOnClickListener {
            // ACTION_SENDTO with a mailto Uri limits the chooser to email apps, and the subject
            // and body are pre-filled.
            val emailIntent = Intent(
                Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto",
                "support@mail.example", null
            ))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
            emailIntent.putExtra(Intent.EXTRA_TEXT, "WAVO Feedback:")
            startActivity(Intent.createChooser(emailIntent, "Send feedback"))
        }

        // how to use button.
        binding.btnHowToUse.setOnClickListener {
            logevpro("how_to_use")
            // firstEnter=false tells the guide screen it was opened from home.
            findNavController().navigate(
                R.id.action_homeFragment_to_guideFragment,
                bundleOf(
                    "firstEnter" to false
                )
            )
        }

        binding.btnFile.setOnClickListener {
            logevpro("file")
            // The picker is opened from the callback given to ad.displayInter. If that call
            // throws, the catch opens the picker directly so the user still reaches it.
            lifecycleScope.launch {
                try {
                    ad.displayInter(
                        requireActivity(),
                        {
                            selectAudioFileResult.launch("audio/*")
                        }
                    )
                } catch (e: Exception) {
                    selectAudioFileResult.launch("audio/*")
                }
            }
        }

        // change language click.
        binding.btnChangeLang.setOnClickListener {
            logevpro("change_language")
            // The callback refreshes the outputLang label after a language is picked.
            LanguagePickerDialog(requireActivity()) {
                logevpro("changed_lang")
                setSelectedLanguage()
            }.show()
        }

        // history button click.
        binding.btnHistory.setOnClickListener {
            if (zenbeRio.isPremium()) {
                findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToHistoryFragment())
            } else {
                findNavController().navigate(R.id.premiumActivity)
            }
        }

    }

    internal fun setSelectedLanguage() {
        // The label shows the enum name of the stored language.
        binding.outputLang.text = Prefs(requireContext()).selectedLang.name
    }

    private fun rateApp() {
        // Opens the store listing for this app's package name through an ACTION_VIEW intent.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store" + "/apps/details?id=" + requireContext().packageName)
        )
        requireContext().startActivity(intent)
    }

    private fun setupUsage() {

        // Setup selected language.
        setSelectedLanguage()

        // Setup usage limit text and progress bar.
            lifecycleScope.launch {
                // Old observers are removed first because onResume calls this on every resume.
                // Otherwise each return to the screen would add another observer to the same
                // LiveData.
                minutesRepo.getMinutesAmount().removeObservers(this@HomeFragment)
                minutesRepo.getMinutesAmount().observe(this@HomeFragment) { observedAmount ->
                    val timeCurrentMonth = getCurrentMonthName()
                    // The limit string is filled with the observed minutes and the current month
                    // name.
                    binding.textLimit.text = String.format(getString(R.string.limit, observedAmount, timeCurrentMonth))
                }
            }
            lifecycleScope.launch {
                minutesRepo.getProgress().removeObservers(this@HomeFragment)
                minutesRepo.getProgress().observe(this@HomeFragment) {
                    // Setting max to 100 makes the observed value act as a percentage, so 40 draws
                    // the bar 40% full.
                    binding.limitProgress.max = 100
                    binding.limitProgress.progress = it
                }
            }

        // Setup add minutes button visibility.
       binding.btnAddMinutes.visibility =
            if (minutesRepo.currentPlan.isUnlim) View.GONE else View.VISIBLE

    }

    internal fun getCurrentMonthName(): String {
        val calendar = Calendar.getInstance()
        val date: Date = calendar.time
        // "MMMM" gives the full month name in the device locale, such as March in English.
        val monthFormat = SimpleDateFormat("MMMM", Locale.getDefault())
        val monthName: String = monthFormat.format(date)
        return monthName
    }

    private fun formatDuration(durationInMillis: Long): String {
        val seconds = MILLISECONDS.toSeconds(durationInMillis)
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60

        // Durations under a minute are shown in seconds only, so 45,000 ms becomes "45" followed
        // by the seconds string.
        return if (seconds < 60) {
            "$remainingSeconds ${requireContext().getString(R.string.seconds)}"
        } else {
            val minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis)
            "$minutes.$remainingSeconds ${requireContext().getString(R.string.minutes)}"
        }
    }



}
