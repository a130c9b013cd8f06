package com.pritevio.mecipe.model

/**
 * The data shown on first start, before anything is saved. Artwork names are R.drawable names.
 */
object MecipeDemoData {
    fun create(): MecipeData {
        val storage = IngredientProperty(name = "存放")
        val amount = IngredientProperty(name = "数量")
        return MecipeData(
            recipes = listOf(
                Recipe(
                    title = "蘑菇奶油意面",
                    summary = "奶油包裹蘑菇的香气，二十分钟上桌。",
                    cuisine = "意式",
                    totalMinutes = 20,
                    servings = 2,
                    tags = listOf("快手", "素食"),
                    ingredients = listOf(
                        RecipeIngredient(name = "意面", amount = "200 克", sortOrder = 0),
                        RecipeIngredient(name = "口蘑", amount = "150 克", sortOrder = 1),
                        RecipeIngredient(name = "淡奶油", amount = "100 毫升", sortOrder = 2),
                    ),
                    steps = listOf(
                        RecipeStep(text = "意面加盐煮至八分熟。", sortOrder = 0),
                        RecipeStep(text = "口蘑切片炒香，倒入淡奶油。", insight = "蘑菇先煎出水分再加奶油。", sortOrder = 1),
                        RecipeStep(text = "放入意面翻匀收汁。", sortOrder = 2),
                    ),
                    artwork = "mushroom_pasta_hero",
                ),
                Recipe(
                    title = "柠香烤鸡",
                    summary = "柠檬与香草腌制，外皮焦脆。",
                    cuisine = "西式",
                    totalMinutes = 60,
                    servings = 4,
                    difficulty = RecipeDifficulty.MEDIUM,
                    tags = listOf("烤箱"),
                    ingredients = listOf(
                        RecipeIngredient(name = "鸡腿", amount = "4 只", sortOrder = 0),
                        RecipeIngredient(name = "柠檬", amount = "1 个", sortOrder = 1),
                    ),
                    steps = listOf(
                        RecipeStep(text = "鸡腿用柠檬汁和盐腌 30 分钟。", sortOrder = 0),
                        RecipeStep(text = "200 度烤 25 分钟。", sortOrder = 1),
                    ),
                    artwork = "citrus_chicken_hero",
                ),
                Recipe(
                    title = "芝麻布丁",
                    summary = "黑芝麻的香浓甜品。",
                    cuisine = "甜品",
                    totalMinutes = 30,
                    servings = 3,
                    difficulty = RecipeDifficulty.HARD,
                    ingredients = listOf(RecipeIngredient(name = "黑芝麻", amount = "50 克", sortOrder = 0)),
                    steps = listOf(RecipeStep(text = "芝麻磨粉，与牛奶煮开后冷藏定型。", sortOrder = 0)),
                    artwork = "sesame_pudding_hero",
                ),
            ),
            ingredientBooks = listOf(
                IngredientBook(
                    name = "冰箱",
                    sortOrder = 0,
                    propertyDefinitions = listOf(storage, amount),
                    ingredients = listOf(
                        PantryIngredient(name = "鸡蛋", sortOrder = 0, propertyValues = mapOf(storage.id to "冷藏", amount.id to "6 个")),
                        PantryIngredient(name = "牛奶", sortOrder = 1, propertyValues = mapOf(storage.id to "冷藏")),
                    ),
                ),
                IngredientBook(name = "调料", sortOrder = 1),
            ),
        )
    }
}
