package com.welvivex.training.api

/**
 * Music playlist source for the training player, handed out by TrainingDependencies. No caller
 * invokes any member of it yet.
 */
interface PlaylistGetUseCase
