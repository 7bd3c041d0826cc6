/*
 * Shows the splash layout for 1.5 seconds, then opens MainActivity and finishes, so Back does not
 * return to it.
 */
package com.cybero.nfc

import android.content.Intent
import android.os.Bundle
import com.cybero.nfc.databinding.ActivitySplashBinding

class SplashActivity : BaseActivity() {
    private val binding: ActivitySplashBinding by lazy {
        ActivitySplashBinding.inflate(
            layoutInflater
        )
    }


    override fun permissionSucess() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and before the binding inflates the layout.
        setLanguage()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding?.let {
            it.bg.postDelayed({
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            },1500)
        }
    }
}
