/*
 * Holds the fixed list of species that the game scores from, plus a lookup by id. Each entry pairs
 * an id, a display name, a Rarity, the three numbers in the doc comment below, a line of text and
 * the SpeciesStyler that draws it. Each entry's styler index equals its position in the list, so
 * reordering entries without also changing those indices pairs a species with another species'
 * drawing. byId scans the list in order and returns the first match.
 */
package catalog

import app.moderation.Rarity.COMMON
import app.moderation.Rarity.EPIC
import app.moderation.Rarity.RARE
import app.moderation.SpeciesStyler
import cn.valviren.shiguangtujian.data.Species

/**
 * SpeciesList is another name for this same object, so SpeciesList.all and SpeciesCatalog.all are
 * one list.
 */
typealias SpeciesList = SpeciesCatalog
typealias SilhouettePath = app.moderation.ScaledPathBuilder

/**
 * The 24 species, one per SpeciesStyler index (the last one is its else branch). A common species
 * scores 10 on its first catch and 2 after, and spawns with weight 10; rare 30, 6 and 4; epic 80,
 * 15 and 1.
 */
object SpeciesCatalog {
    /**
     * The list is built once, when the object is first touched. Ids must stay unique, because byId
     * only ever finds the earlier of two equal ids. There are 14 common, 7 rare and 3 epic
     * entries, so the weights sum to 14·10 + 7·4 + 3·1 = 171, and each epic holds 1 of those 171.
     */
    val all: List<Species> = listOf(
        Species("swallow", "燕子", COMMON, 10, 2, 10, "旧时王谢堂前燕，飞入寻常百姓家", SpeciesStyler(0)),
        Species("crane", "白鹤", RARE, 30, 6, 4, "晴空一鹤排云上，便引诗情到碧霄", SpeciesStyler(1)),
        Species("sparrow", "麻雀", COMMON, 10, 2, 10, "柴门鸟雀噪，归客千里至", SpeciesStyler(2)),
        Species("moon", "明月", EPIC, 80, 15, 1, "举头望明月，低头思故乡", SpeciesStyler(3)),
        Species("dragon", "游龙", EPIC, 80, 15, 1, "水不在深，有龙则灵", SpeciesStyler(4)),
        Species("pheasant", "锦鸡", RARE, 30, 6, 4, "雄雉于飞，泄泄其羽", SpeciesStyler(5)),
        Species("phoenix", "凤凰", EPIC, 80, 15, 1, "凤凰台上凤凰游，凤去台空江自流", SpeciesStyler(6)),
        Species("red_leaf", "红叶", COMMON, 10, 2, 10, "停车坐爱枫林晚，霜叶红于二月花", SpeciesStyler(7)),
        Species("willow", "柳叶", COMMON, 10, 2, 10, "碧玉妆成一树高，万条垂下绿丝绦", SpeciesStyler(8)),
        Species("bamboo", "竹子", COMMON, 10, 2, 10, "咬定青山不放松，立根原在破岩中", SpeciesStyler(9)),
        Species("reed", "芦苇", COMMON, 10, 2, 10, "蒹葭苍苍，白露为霜", SpeciesStyler(10)),
        Species("lantern", "灯笼", COMMON, 10, 2, 10, "东风夜放花千树", SpeciesStyler(11)),
        Species("cloud", "祥云", COMMON, 10, 2, 10, "行到水穷处，坐看云起时", SpeciesStyler(12)),
        Species("mountain", "远山", COMMON, 10, 2, 10, "会当凌绝顶，一览众山小", SpeciesStyler(13)),
        Species("boat", "帆船", COMMON, 10, 2, 10, "孤帆远影碧空尽，唯见长江天际流", SpeciesStyler(14)),
        Species("umbrella", "油纸伞", COMMON, 10, 2, 10, "沾衣欲湿杏花雨，吹面不寒杨柳风", SpeciesStyler(15)),
        Species("tea", "茶盏", COMMON, 10, 2, 10, "寒夜客来茶当酒，竹炉汤沸火初红", SpeciesStyler(16)),
        Species("coin", "铜钱", RARE, 30, 6, 4, "囊空恐羞涩，留得一钱看", SpeciesStyler(17)),
        Species("rabbit", "玉兔", RARE, 30, 6, 4, "雄兔脚扑朔，雌兔眼迷离", SpeciesStyler(18)),
        Species("koi", "锦鲤", RARE, 30, 6, 4, "莲叶何田田，鱼戏莲叶间", SpeciesStyler(19)),
        Species("firefly", "萤火虫", RARE, 30, 6, 4, "银烛秋光冷画屏，轻罗小扇扑流萤", SpeciesStyler(20)),
        Species("butterfly", "蝴蝶", COMMON, 10, 2, 10, "穿花蛱蝶深深见，点水蜻蜓款款飞", SpeciesStyler(21)),
        Species("lotus", "莲花", RARE, 30, 6, 4, "接天莲叶无穷碧，映日荷花别样红", SpeciesStyler(22)),
        Species("plum", "梅花", COMMON, 10, 2, 10, "墙角数枝梅，凌寒独自开", SpeciesStyler(23)),
    )

    /** Throws NoSuchElementException for an id not in the catalog. */
    fun byId(id: String): Species = all.first { it.id == id }
}
