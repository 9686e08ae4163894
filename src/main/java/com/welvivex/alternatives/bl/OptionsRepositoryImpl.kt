package com.welvivex.alternatives.bl

import com.welvivex.alternatives.api.model.OptionModel
import com.welvivex.alternatives.api.model.OptionsModel
import com.welvivex.alternatives.bl.api.OptionsService
import com.welvivex.alternatives.bl.filter.model.FilterRequest
import com.welvivex.alternatives.bl.mapper.OptionsMapper
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.rx.subscribeOnIo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

@PerDomain
class OptionsRepositoryImpl @Inject constructor(
    private val optionsService: OptionsService,
    private val optionsMapper: OptionsMapper,
    private val rationRepository: RationRepository,
) : OptionsRepository {

    /**
     * The settings as last loaded, with the user's changes since; null until the first load.
     */
    @Volatile
    private var options: OptionsModel? = null

    /**
     * Always reads the server, dropping changes not sent yet.
     */
    override fun getOptions(): Single<List<OptionModel>> = optionsService.getOptions()
        .subscribeOnIo()
        .map(optionsMapper::getOptions)
        .doOnSuccess { options = it }
        .map { it.options }

    /**
     * The settings held here, changes included; they are loaded first when none are held.
     */
    override fun getCatalogOptions(): Single<List<OptionModel>> =
        Single.defer { options?.let { Single.just(it.options) } ?: getOptions() }

    /**
     * Sets the changed option, then every option the graph links to it: positive holds what the
     * other keys become when this key is turned on, negative when it is turned off.
     */
    override fun updateOptions(changedOption: OptionModel): Single<List<OptionModel>> = Single.fromCallable {
        val current = requireNotNull(options)
        val linked = if (changedOption.enabled) {
            current.graph.positive[changedOption.key]
        } else {
            current.graph.negative[changedOption.key]
        }.orEmpty()
        val updated = current.options.map { option ->
            when {
                option.id == changedOption.id -> option.copy(enabled = changedOption.enabled)
                linked.containsKey(option.key) -> option.copy(enabled = requireNotNull(linked[option.key]))
                else -> option
            }
        }
        options = current.copy(options = updated)
        updated
    }

    /**
     * The day is reloaded after the settings are stored, since they shape its recommendations.
     */
    override fun sendOptions(): Completable = Completable.defer {
        val sent = requireNotNull(options).options.map { FilterRequest(it.key, it.enabled) }
        optionsService.sendOptions(sent).subscribeOnIo()
    }.andThen(rationRepository.getRation())
}
