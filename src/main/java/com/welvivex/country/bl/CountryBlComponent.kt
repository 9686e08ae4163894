/*
 * Dagger component that builds the country domain on top of CoreDependencies. CountryDbModule
 * provides the database side and CountryBinder maps the interfaces to their implementations. It is
 * exposed through CountryDependencies.
 */
package com.welvivex.country.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.country.api.CountryDependencies
import com.welvivex.country.bl.api.CountryDbModule
import dagger.Component

@PerDomain
@Component(
    dependencies = [CoreDependencies::class],
    modules = [CountryDbModule::class, CountryBinder::class]
)
interface CountryBlComponent : CountryDependencies {

    companion object {
        fun build(): CountryBlComponent =
            DaggerCountryBlComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .build()
    }
}
