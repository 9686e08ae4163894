package com.welvivex.training.bl

import com.welvivex.training.api.PlaylistGetUseCase
import javax.inject.Inject

/**
 * The playlist source handed to the training player; it has no members yet.
 */
internal class PlaylistInteractor @Inject constructor() : PlaylistGetUseCase
