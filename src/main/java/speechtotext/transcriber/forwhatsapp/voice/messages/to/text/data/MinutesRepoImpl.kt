/*
 * Tracks remaining transcription time in a private SharedPreferences file. Usage is stored under a
 * key built from the current month and year, so a new month starts from zero with no reset step;
 * extra_millis is a balance that carries over, and the plan's int sits under app_version.
 * wasteMillis spends the monthly allowance before the extra balance; every write commits
 * synchronously, then posts recomputed text and percentage to two LiveData objects.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import speechtotext.transcriber.forwhatsapp.voice.messages.to.text.R

class MinutesRepoImpl(private val context: Context) : MinutesRepo {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("minutes_repo_prefs", Context.MODE_PRIVATE)

    private val _minutesAmount = MutableLiveData(getAvailableMillis())
    private val _minutesAmountProgress = MutableLiveData(getAvailableMillisProgress())

    /**
     * postValue works from any thread but delivers on the main thread later, so observers see new
     * values asynchronously.
     */
    private fun updateMinutes(){
        _minutesAmount.postValue(getAvailableMillis())
        _minutesAmountProgress.postValue(getAvailableMillisProgress())
    }

    /**
     * Each call recomputes from preferences before returning the same LiveData, which picks up a
     * month change.
     */
    override fun getMinutesAmount(): LiveData<String> {
        updateMinutes()
        return _minutesAmount
    }

    override fun getProgress(): LiveData<Int> {
        updateMinutes()
        return _minutesAmountProgress
    }

    private fun getWastedMillis(): Long{
        val currentMillis = getCurrentMonthAndYearNumeric()
        return sharedPreferences.getLong("wasted_$currentMillis", 0L)
    }

    private fun addWastedMillis(millis: Long){
        val currentMillis = getCurrentMonthAndYearNumeric()
        val amount = getWastedMillis()
        sharedPreferences.edit().putLong("wasted_$currentMillis", amount+millis).commit()
        updateMinutes()
    }

    private fun getExtraMillis(): Long{
        return sharedPreferences.getLong("extra_millis", 0L)
    }

    override fun addExtraMillis(millis: Long){
        val amount = getExtraMillis()
        sharedPreferences.edit().putLong("extra_millis", amount+millis).commit()
        updateMinutes()
    }

    private fun removeExtraMillis(millis: Long){
        val amount = getExtraMillis()
        sharedPreferences.edit().putLong("extra_millis", amount-millis).commit()
        updateMinutes()
    }

    /**
     * Example: on FREE (300000 ms) with 280000 ms wasted and 60000 ms extra, a 50000 ms request
     * finds 20000 ms monthly, takes 30000 ms from extra, records 300000 ms wasted and returns
     * true; if both together fall short, nothing is stored and false is returned.
     */
    override fun wasteMillis(millis: Long): Boolean {
        val plan = currentPlan

        if(plan.isUnlim) return true

        val extraMillis = getExtraMillis()

        var monthlyMillis = plan.millis - getWastedMillis()

        // Wasted time can exceed plan.millis, for example after currentPlan is set to a smaller
        // plan, so the remainder is clamped to zero.
        if(monthlyMillis < 0) monthlyMillis = 0L

        if(monthlyMillis >= millis){
            addWastedMillis(millis)
            return true
        }else{
            if(monthlyMillis + extraMillis >= millis){
                val takeFromExtra = millis - monthlyMillis

                addWastedMillis(monthlyMillis)
                if(takeFromExtra > 0){
                    removeExtraMillis(takeFromExtra)
                }

                return true
            }
        }

        return false
    }

    /**
     * A missing or unrecognized stored int yields FREE; the setter commits, then refreshes both
     * LiveData.
     */
    override var currentPlan: PlansConfig
        get() = PlansConfig.fromIntRepresentation(sharedPreferences.getInt("app_version", 0)) ?: PlansConfig.FREE
        set(plan) {
            sharedPreferences.edit().putInt("app_version", plan.intRepresentation).commit()
            updateMinutes()
        }

    /**
     * Below one minute the total is shown in seconds, e.g. 45000 ms gives 45; otherwise in whole
     * truncated minutes, so 90000 ms gives 1.
     */
    private fun getAvailableMillis(): String {
        val plan = currentPlan
        Log.e("Info", "Current plan: $plan | ${plan.isUnlim}")
        if(plan.isUnlim){
            return "∞"
        }
        val extraMillis = getExtraMillis()
        val monthlyMillis = plan.millis - getWastedMillis()
        Log.e("Info", "Extra minutes=$extraMillis, monthly=$monthlyMillis")
        val totalMillis = extraMillis + monthlyMillis
        Log.e("Info", "Total=$totalMillis")
        if(totalMillis < TimeUnit.MINUTES.toMillis(1)){
            return "${TimeUnit.MILLISECONDS.toSeconds(totalMillis)} ${context.getString(R.string.seconds)}"
        }
        return "${TimeUnit.MILLISECONDS.toMinutes(totalMillis)} ${context.getString(R.string.minutes)}"
    }

    /**
     * On GOLD (3600000 ms) with 1800000 ms wasted and no extra this returns 50; extra time can
     * push it past 100.
     */
    private fun getAvailableMillisProgress(): Int {
        val plan = currentPlan
        if(plan.isUnlim){
            return 100
        }
        val extraMillis = getExtraMillis()
        val monthlyMillis = plan.millis - getWastedMillis()
        Log.e("Info", "Extra minutes2=$extraMillis, monthly=$monthlyMillis")
        val totalMillis = extraMillis + monthlyMillis
        Log.e("Info", "Total2=$totalMillis")
        val percentage = (totalMillis.toDouble()/plan.millis.toDouble()) * 100
        return percentage.toInt()
    }

    /**
     * Uses the device's default time zone and locale.
     */
    private fun getCurrentMonthAndYearNumeric(): String {
        val c = Calendar.getInstance()
        val df = SimpleDateFormat("MM_yyyy")
        return df.format(c.time)
    }
}
