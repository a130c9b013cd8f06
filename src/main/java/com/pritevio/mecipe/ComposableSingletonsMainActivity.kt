package com.pritevio.mecipe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holder class for various composable lambdas within [MainActivity].
 *
 * This object keeps track of all composable lambdas, making them singletons.
 */
internal object `ComposableSingletons$MainActivityKt` {
    /**
     * Each entry is built once, when this object is first accessed, and the same instance is then
     * shared by every caller. composableLambdaInstance takes a group key, a tracked flag and the
     * block. Keep each key fixed and unique within this holder. Compose matches the lambda's group
     * by that key, so changing it makes the runtime treat the content as new and drop any state
     * remembered inside it.
     */
    internal val lambda_1: (Composer, Int) -> Unit =
            composableLambdaInstance(-365622994, false, `ComposableSingletons$MainActivityKt$1`.INSTANCE) as (Composer, Int) -> Unit

    /**
     * With tracked set to false, the instance does not record which scopes read it, so swapping
     * its block later would not invalidate those readers. That is acceptable only because each
     * block here is one fixed shared INSTANCE. The holder suffix does not follow the field number
     * (lambda_2 uses $12, lambda_10 uses $2), so map fields to blocks by the class named in each
     * entry, not by position or numbering.
     */
    internal val lambda_2: (Composer, Int) -> Unit =
            composableLambdaInstance(-858963453, false, `ComposableSingletons$MainActivityKt$12`.INSTANCE) as (Composer, Int) -> Unit

    /**
     * In every two-argument entry the trailing Int is the change bitmask passed in by the caller,
     * not data for the content. Callers pass it straight through, and a wrong value can make the
     * content skip or recompose when it should not.
     */
    internal val lambda_3: (Composer, Int) -> Unit =
            composableLambdaInstance(-1682852386, false, `ComposableSingletons$MainActivityKt$23`.INSTANCE) as (Composer, Int) -> Unit

    /**
     * The scope type, the Composer and the Int must appear in this order and match what the block
     * expects. The cast's type arguments are erased at run time, so a wrong scope or arity is not
     * caught here and only shows up when the lambda is invoked. LazyItemScope entries can only
     * serve as lazy list item content, where that receiver is supplied.
     */
    internal val lambda_4: (LazyItemScope, Composer, Int) -> Unit =
            composableLambdaInstance(1899546964, false, `ComposableSingletons$MainActivityKt$34`.INSTANCE) as (LazyItemScope, Composer, Int) -> Unit

    /**
     * RowScope entries are meant for Row-style content slots. The receiver is what gives the
     * content access to row-only modifiers such as weight, so they cannot be passed where a plain
     * two-argument content lambda is expected.
     */
    internal val lambda_5: (RowScope, Composer, Int) -> Unit =
            composableLambdaInstance(-792094293, false, `ComposableSingletons$MainActivityKt$45`.INSTANCE) as (RowScope, Composer, Int) -> Unit

    internal val lambda_6: (LazyItemScope, Composer, Int) -> Unit =
            composableLambdaInstance(443662656, false, `ComposableSingletons$MainActivityKt$56`.INSTANCE) as (LazyItemScope, Composer, Int) -> Unit

    internal val lambda_7: (LazyItemScope, Composer, Int) -> Unit =
            composableLambdaInstance(-750522194, false, `ComposableSingletons$MainActivityKt$67`.INSTANCE) as (LazyItemScope, Composer, Int) -> Unit

    internal val lambda_8: (Composer, Int) -> Unit =
            composableLambdaInstance(1342315486, false, `ComposableSingletons$MainActivityKt$70`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_9: (Composer, Int) -> Unit =
            composableLambdaInstance(947870861, false, `ComposableSingletons$MainActivityKt$71`.INSTANCE) as (Composer, Int) -> Unit

    /**
     * This entry and the ones after it reuse the low holder numbers skipped above. Inserting or
     * removing an entry does not renumber the others, and each field keeps its own key regardless
     * of its position in the list.
     */
    internal val lambda_10: (Composer, Int) -> Unit =
            composableLambdaInstance(1197972140, false, `ComposableSingletons$MainActivityKt$2`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_11: (Composer, Int) -> Unit =
            composableLambdaInstance(-533982620, false, `ComposableSingletons$MainActivityKt$3`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_12: (Composer, Int) -> Unit =
            composableLambdaInstance(1165603932, false, `ComposableSingletons$MainActivityKt$4`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_13: (Composer, Int) -> Unit =
            composableLambdaInstance(-407869511, false, `ComposableSingletons$MainActivityKt$5`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_14: (Composer, Int) -> Unit =
            composableLambdaInstance(1517824402, false, `ComposableSingletons$MainActivityKt$6`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_15: (Composer, Int) -> Unit =
            composableLambdaInstance(-774180470, false, `ComposableSingletons$MainActivityKt$7`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_16: (Composer, Int) -> Unit =
            composableLambdaInstance(-1708385497, false, `ComposableSingletons$MainActivityKt$8`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_17: (Composer, Int) -> Unit =
            composableLambdaInstance(-565568013, false, `ComposableSingletons$MainActivityKt$9`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_18: (Composer, Int) -> Unit =
            composableLambdaInstance(-688434096, false, `ComposableSingletons$MainActivityKt$10`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_19: (LazyItemScope, Composer, Int) -> Unit =
            composableLambdaInstance(12196028, false, `ComposableSingletons$MainActivityKt$11`.INSTANCE) as (LazyItemScope, Composer, Int) -> Unit

    internal val lambda_20: (LazyItemScope, Composer, Int) -> Unit =
            composableLambdaInstance(266585435, false, `ComposableSingletons$MainActivityKt$13`.INSTANCE) as (LazyItemScope, Composer, Int) -> Unit

    internal val lambda_21: (RowScope, Composer, Int) -> Unit =
            composableLambdaInstance(-461878670, false, `ComposableSingletons$MainActivityKt$14`.INSTANCE) as (RowScope, Composer, Int) -> Unit

    internal val lambda_22: (RowScope, Composer, Int) -> Unit =
            composableLambdaInstance(1467053556, false, `ComposableSingletons$MainActivityKt$15`.INSTANCE) as (RowScope, Composer, Int) -> Unit

    internal val lambda_23: (Composer, Int) -> Unit =
            composableLambdaInstance(-1779454151, false, `ComposableSingletons$MainActivityKt$16`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_24: (Composer, Int) -> Unit =
            composableLambdaInstance(270919562, false, `ComposableSingletons$MainActivityKt$17`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_25: (Composer, Int) -> Unit =
            composableLambdaInstance(-1967235391, false, `ComposableSingletons$MainActivityKt$18`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_26: (Composer, Int) -> Unit =
            composableLambdaInstance(-960312702, false, `ComposableSingletons$MainActivityKt$19`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_27: (Composer, Int) -> Unit =
            composableLambdaInstance(1742569070, false, `ComposableSingletons$MainActivityKt$20`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_28: (Composer, Int) -> Unit =
            composableLambdaInstance(494660965, false, `ComposableSingletons$MainActivityKt$21`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_29: (Composer, Int) -> Unit =
            composableLambdaInstance(46609987, false, `ComposableSingletons$MainActivityKt$22`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_30: (Composer, Int) -> Unit =
            composableLambdaInstance(1053532676, false, `ComposableSingletons$MainActivityKt$24`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_31: (Composer, Int) -> Unit =
            composableLambdaInstance(1860629485, false, `ComposableSingletons$MainActivityKt$25`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_32: (Composer, Int) -> Unit =
            composableLambdaInstance(-1961177371, false, `ComposableSingletons$MainActivityKt$26`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_33: (Composer, Int) -> Unit =
            composableLambdaInstance(-485017891, false, `ComposableSingletons$MainActivityKt$27`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_34: (Composer, Int) -> Unit =
            composableLambdaInstance(1099042630, false, `ComposableSingletons$MainActivityKt$28`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_35: (Composer, Int) -> Unit =
            composableLambdaInstance(439976549, false, `ComposableSingletons$MainActivityKt$29`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_36: (Composer, Int) -> Unit =
            composableLambdaInstance(-491727678, false, `ComposableSingletons$MainActivityKt$30`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_37: (Composer, Int) -> Unit =
            composableLambdaInstance(1128885768, false, `ComposableSingletons$MainActivityKt$31`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_38: (Composer, Int) -> Unit =
            composableLambdaInstance(-250525696, false, `ComposableSingletons$MainActivityKt$32`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_39: (Composer, Int) -> Unit =
            composableLambdaInstance(-684232611, false, `ComposableSingletons$MainActivityKt$33`.INSTANCE) as (Composer, Int) -> Unit

    /**
     * The holder numbers jump here because $34 is already taken by lambda_4. Two fields must never
     * reference the same holder, or they would share a block while carrying different keys.
     */
    internal val lambda_40: (Composer, Int) -> Unit =
            composableLambdaInstance(-2131974103, false, `ComposableSingletons$MainActivityKt$35`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_41: (Composer, Int) -> Unit =
            composableLambdaInstance(1982475590, false, `ComposableSingletons$MainActivityKt$36`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_42: (LazyItemScope, Composer, Int) -> Unit =
            composableLambdaInstance(1850555984, false, `ComposableSingletons$MainActivityKt$37`.INSTANCE) as (LazyItemScope, Composer, Int) -> Unit

    internal val lambda_43: (Composer, Int) -> Unit =
            composableLambdaInstance(1874229444, false, `ComposableSingletons$MainActivityKt$38`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_44: (Composer, Int) -> Unit =
            composableLambdaInstance(1289567180, false, `ComposableSingletons$MainActivityKt$39`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_45: (Composer, Int) -> Unit =
            composableLambdaInstance(662407759, false, `ComposableSingletons$MainActivityKt$40`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_46: (Composer, Int) -> Unit =
            composableLambdaInstance(-150802685, false, `ComposableSingletons$MainActivityKt$41`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_47: (Composer, Int) -> Unit =
            composableLambdaInstance(-474811068, false, `ComposableSingletons$MainActivityKt$42`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_48: (Composer, Int) -> Unit =
            composableLambdaInstance(-798819451, false, `ComposableSingletons$MainActivityKt$43`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_49: (Composer, Int) -> Unit =
            composableLambdaInstance(2091365704, false, `ComposableSingletons$MainActivityKt$44`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_50: (LazyItemScope, Composer, Int) -> Unit =
            composableLambdaInstance(-509749282, false, `ComposableSingletons$MainActivityKt$46`.INSTANCE) as (LazyItemScope, Composer, Int) -> Unit

    internal val lambda_51: (LazyItemScope, Composer, Int) -> Unit =
            composableLambdaInstance(-1372787483, false, `ComposableSingletons$MainActivityKt$47`.INSTANCE) as (LazyItemScope, Composer, Int) -> Unit

    internal val lambda_52: (RowScope, Composer, Int) -> Unit =
            composableLambdaInstance(-1949898063, false, `ComposableSingletons$MainActivityKt$48`.INSTANCE) as (RowScope, Composer, Int) -> Unit

    internal val lambda_53: (Composer, Int) -> Unit =
            composableLambdaInstance(2133121952, false, `ComposableSingletons$MainActivityKt$49`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_54: (Composer, Int) -> Unit =
            composableLambdaInstance(1564994871, false, `ComposableSingletons$MainActivityKt$50`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_55: (Composer, Int) -> Unit =
            composableLambdaInstance(1242977824, false, `ComposableSingletons$MainActivityKt$51`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_56: (RowScope, Composer, Int) -> Unit =
            composableLambdaInstance(-1257387311, false, `ComposableSingletons$MainActivityKt$52`.INSTANCE) as (RowScope, Composer, Int) -> Unit

    internal val lambda_57: (RowScope, Composer, Int) -> Unit =
            composableLambdaInstance(-1802259885, false, `ComposableSingletons$MainActivityKt$53`.INSTANCE) as (RowScope, Composer, Int) -> Unit

    internal val lambda_58: (Composer, Int) -> Unit =
            composableLambdaInstance(-1488404072, false, `ComposableSingletons$MainActivityKt$54`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_59: (Composer, Int) -> Unit =
            composableLambdaInstance(-1546766359, false, `ComposableSingletons$MainActivityKt$55`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_60: (Composer, Int) -> Unit =
            composableLambdaInstance(1575758037, false, `ComposableSingletons$MainActivityKt$57`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_61: (Composer, Int) -> Unit =
            composableLambdaInstance(-27064334, false, `ComposableSingletons$MainActivityKt$58`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_62: (RowScope, Composer, Int) -> Unit =
            composableLambdaInstance(-898758772, false, `ComposableSingletons$MainActivityKt$59`.INSTANCE) as (RowScope, Composer, Int) -> Unit

    internal val lambda_63: (RowScope, Composer, Int) -> Unit =
            composableLambdaInstance(-1468869568, false, `ComposableSingletons$MainActivityKt$60`.INSTANCE) as (RowScope, Composer, Int) -> Unit

    internal val lambda_64: (RowScope, Composer, Int) -> Unit =
            composableLambdaInstance(-1130582018, false, `ComposableSingletons$MainActivityKt$61`.INSTANCE) as (RowScope, Composer, Int) -> Unit

    internal val lambda_65: (Composer, Int) -> Unit =
            composableLambdaInstance(1297509928, false, `ComposableSingletons$MainActivityKt$62`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_66: (RowScope, Composer, Int) -> Unit =
            composableLambdaInstance(-409268877, false, `ComposableSingletons$MainActivityKt$63`.INSTANCE) as (RowScope, Composer, Int) -> Unit

    internal val lambda_67: (RowScope, Composer, Int) -> Unit =
            composableLambdaInstance(-1777735899, false, `ComposableSingletons$MainActivityKt$64`.INSTANCE) as (RowScope, Composer, Int) -> Unit

    internal val lambda_68: (RowScope, Composer, Int) -> Unit =
            composableLambdaInstance(-915902297, false, `ComposableSingletons$MainActivityKt$65`.INSTANCE) as (RowScope, Composer, Int) -> Unit

    internal val lambda_69: (RowScope, Composer, Int) -> Unit =
            composableLambdaInstance(1053137725, false, `ComposableSingletons$MainActivityKt$66`.INSTANCE) as (RowScope, Composer, Int) -> Unit

    internal val lambda_70: (Composer, Int) -> Unit =
            composableLambdaInstance(-2008583275, false, `ComposableSingletons$MainActivityKt$68`.INSTANCE) as (Composer, Int) -> Unit

    internal val lambda_71: (Composer, Int) -> Unit =
            composableLambdaInstance(-1466275704, false, `ComposableSingletons$MainActivityKt$69`.INSTANCE) as (Composer, Int) -> Unit
}
