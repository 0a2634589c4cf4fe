-- The table of PowerCore's player records, written on each join when mysql.enabled is true
CREATE TABLE IF NOT EXISTS playerdata (
	UUID VARCHAR(36) NOT NULL PRIMARY KEY,
	Name VARCHAR(16) NOT NULL,
	IP VARCHAR(45) NOT NULL,
	FirstJoin DATETIME NOT NULL,
	LastJoin DATETIME NOT NULL
);
