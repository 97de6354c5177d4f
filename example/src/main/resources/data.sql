INSERT INTO MESSAGES VALUES ('db.notice', 'en', 'This notice comes from the database.');
INSERT INTO MESSAGES VALUES ('db.notice', 'ko', 'DB message (ko)');
