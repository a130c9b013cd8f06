/*
 * A function object that maps a recipe step to its id, typed as Any.
 */
package com.pritevio.mecipe

import com.pritevio.mecipe.model.RecipeStep

internal object RecipeStepIdSelector : (RecipeStep) -> Any {
    override fun invoke(step: RecipeStep): Any = step.id
}
