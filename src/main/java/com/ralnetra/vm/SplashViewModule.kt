/*
 * Fetches rider info and the shop list through the repository and stores each result in the shared
 * PersistentInMemory singleton, invoking the callback after storing.
 */
package com.ralnetra.vm

import androidx.databinding.ObservableArrayList
import com.ralnetra.model.bean.Shop
import com.ralnetra.model.repository.ApiRepository
import com.ralnetra.utils.PersistentInMemory

class SplashViewModule(private val repo: ApiRepository) : BaseViewModule() {
    fun getRiderInfo(ok: () -> Unit) {
        launchOnlyResult({
            repo.riderInfo()
        }, {
            PersistentInMemory.getInstance().userId = it.id
            PersistentInMemory.getInstance().personalInfoBean = it
            ok()
        })
    }

    fun getShops(ok: () -> Unit) {
        launchOnlyResult({
            repo.shops()
        }, {
            // Wraps the fetched shops in a new ObservableArrayList, replacing any previous list
            // instead of appending to it.
            PersistentInMemory.getInstance().shopList =
                ObservableArrayList<Shop>().apply { addAll(it.shopList) }
            ok()
        })
    }
}
