/*
 * Plain holder for an app's icon, name, ids, apk URL, package fields, state and install flag.
 */
package com.velvoto

class VmLeadJsonData : BaseVm() {
    var appIcon: String? = null
    var appName: String? = null
    var appId: String? = null
    var apkUrl: String? = null
    var state
            = 0
    var isInstall = false
    var pkgId: String? = null
    var pkgName
            : String? = null
}
