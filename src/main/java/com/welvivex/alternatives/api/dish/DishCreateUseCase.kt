/*
 * Declares one init call that receives a full DetailsModel and returns nothing.
 */
package com.welvivex.alternatives.api.dish

import com.welvivex.alternatives.api.dish.model.DetailsModel

interface DishCreateUseCase {

    fun init(dishDetails: DetailsModel)

}
