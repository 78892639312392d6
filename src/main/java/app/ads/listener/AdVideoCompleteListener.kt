/*
 * Callback interface that receives an integer status when an ad video completes.
 */
package app.ads.listener

interface AdVideoCompleteListener {
    fun videoComplete(status: Int)

}
