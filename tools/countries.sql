-- Source of src/main/assets/database/countries.db, the countries database the phone sign-in offers
-- (country/bl CountryDbService, created from that asset). The table is the one Room expects for
-- CountryScheme. Rebuild: rm -f countries.db && sqlite3 countries.db < tools/countries.sql
-- id: ISO country code; code: dialling code; mask: the digits after the code; priority: lower first.
PRAGMA user_version = 1;
CREATE TABLE IF NOT EXISTS `countries` (`_key` INTEGER NOT NULL, `id` TEXT NOT NULL, `flag` TEXT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `nameRu` TEXT NOT NULL, `mask` TEXT, `priority` INTEGER NOT NULL, PRIMARY KEY(`_key`));
INSERT INTO countries VALUES (1, 'RU', '🇷🇺', '+7', 'Russia', 'Россия', '### ###-##-##', 1);
INSERT INTO countries VALUES (2, 'FR', '🇫🇷', '+33', 'France', 'Франция', '# ## ## ## ##', 3);
INSERT INTO countries VALUES (3, 'BY', '🇧🇾', '+375', 'Belarus', 'Беларусь', '## ###-##-##', 2);
INSERT INTO countries VALUES (4, 'UA', '🇺🇦', '+380', 'Ukraine', 'Украина', '## ###-##-##', 2);
INSERT INTO countries VALUES (5, 'US', '🇺🇸', '+1', 'United States', 'США', '### ###-####', 3);
INSERT INTO countries VALUES (6, 'DE', '🇩🇪', '+49', 'Germany', 'Германия', NULL, 3);
INSERT INTO countries VALUES (7, 'AM', '🇦🇲', '+374', 'Armenia', 'Армения', '## ###-###', 3);
INSERT INTO countries VALUES (8, 'GE', '🇬🇪', '+995', 'Georgia', 'Грузия', '### ##-##-##', 3);
INSERT INTO countries VALUES (9, 'IL', '🇮🇱', '+972', 'Israel', 'Израиль', '## ###-####', 3);
INSERT INTO countries VALUES (10, 'AZ', '🇦🇿', '+994', 'Azerbaijan', 'Азербайджан', '## ###-##-##', 3);
