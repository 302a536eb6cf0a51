/*
 * Wires the Koin graph: Retrofit feeds ApiService, the service feeds one ApiRepository, and each
 * view model receives its repo through get(); appModule bundles all three modules.
 */
package com.ralnetra.common

import com.ralnetra.model.remote.ApiService
import com.ralnetra.model.repository.ApiRepository
import com.ralnetra.vm.LoginViewModule
import com.ralnetra.vm.MainViewModule
import com.ralnetra.vm.SplashViewModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 *@describe  :Koin 依赖注入模块
 **/


val viewModelModule = module {

    viewModel {
        SplashViewModule(repo = get())
    }

    viewModel {
        LoginViewModule(repo = get())
    }

    viewModel {
        MainViewModule(repo = get())
    }




}

val remoteModule = module {
    // single keeps one shared Retrofit instance, which get<Retrofit>() below resolves.
    single {
        NetWorkManager.retrofit
    }

    single { get<Retrofit>().create(ApiService::class.java) }
}

val repoModule = module {
    single { ApiRepository(service = get()) }
}

val appModule = listOf(viewModelModule, remoteModule, repoModule)
