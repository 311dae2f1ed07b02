/*
 * Hosts DeviceFragment for one device category, passing the "device_category" extra on unchanged
 * under the same key. It returns RESULT_OK whether the user leaves with the Up button or Back.
 */
package com.landalin.axiata.iotapp.device_list

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.binding.DeviceListBinding
import com.landalin.axiata.iotapp.R

class DeviceListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DeviceListBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // This is null when the extra is missing, and the fragment then receives a null category.
        val received = intent.getStringExtra("device_category")
        val fragment: Fragment = DeviceFragment()
        val args = Bundle()
        args.putString("device_category", received)
        fragment.arguments = args
        val fm = supportFragmentManager
        val ft: FragmentTransaction = fm.beginTransaction()
        // Runs on every onCreate, including after recreation, so a new fragment replaces any
        // fragment the system restored into the container.
        ft.replace(R.id.container, fragment)
        ft.commit()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The result is set before finish so the caller receives RESULT_OK, the same result
            // Back gives.
            setResult(RESULT_OK)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
    }

}
