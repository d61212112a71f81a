package update

/** How pressing an update is: CRITICAL always asks and cannot be skipped, MAJOR asks once a day, MINOR only shows the badge. */
enum class UpdateLevel { CRITICAL, MAJOR, MINOR }
