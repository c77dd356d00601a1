/*
 * Shows the activity_main layout and, from onCreate on, exposes the NavController owned by the
 * NavHostFragment inside it; before onCreate runs the controller is still null.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

class MainActivity : AppCompatActivity() {

    /**
     * Set in onCreate from the NavHostFragment of activity_main; SplashFragment's open-ad
     * condition reads it.
     */
    var navController: NavController? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The cast throws if no fragment has the id nav_host_fragment or it is not a
        // NavHostFragment, so this must follow setContentView.
        navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }
}
