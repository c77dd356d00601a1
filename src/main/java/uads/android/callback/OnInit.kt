/*
 * Callback whose single method AdPreloader invokes when an ad SDK reports that initialization is
 * complete.
 */
package uads.android.callback

interface OnInit {
    fun OnInit()
}
