/*
 * Hosts the main screen: it supplies view_main_activity as its layout, binds
 * MainActivityViewModel, restores that model's state and starts it. It also gives the view model a
 * permission check and an asynchronous permission request, both passed to util helpers.
 */
package tr.com.solranor.besvakit.view

import android.os.Bundle

import org.fs.mvvm.common.AbstractActivity

import tr.com.solranor.besvakit.BR
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.util.checkPermission
import tr.com.solranor.besvakit.util.checkPermissionsAsync
import tr.com.solranor.besvakit.util.setTransparency
import tr.com.solranor.besvakit.vm.MainActivityViewModel

class MainActivity : AbstractActivity<MainActivityViewModel>(), MainActivityView {

    override fun setUp() {
        setTransparency()
    }

    override val layoutRes: Int get() {
        return R.layout.view_main_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding.setVariable(BR.viewModel, viewModel)
        // Saved instance state wins over the launching intent's extras.
        viewModel.restoreState(savedInstanceState ?: intent.extras)
        viewModel.onCreate()
    }

    override fun checkIfPermissionAlreadyGranted(permission: String): Boolean {
        return checkPermission(permission)
    }

    override fun requestPermissionsAsync(permission: String) {
        // The explanation string shown is always the one about location updates, whichever
        // permission is passed.
        checkPermissionsAsync(R.string.str_need_permission_for_request_location_updates, permission)
    }

}
