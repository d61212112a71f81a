package app.theme

/** 主题配色；存的是 name，认不出的名字按 ZHUSHA */
enum class ThemeMode(val label: String) {
    ZHUSHA("朱砂"),
    DAIQING("黛青"),
    XUANMO("玄墨"),
}
