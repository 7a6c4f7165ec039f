#!/usr/bin/env bash
# Rebuilds src/main/assets/t3saurus.db from content.sql and the hunspell-id word list.
# Needs python3 and /usr/share/hunspell/id_ID.dic (apt-get install hunspell-id).
# The app build uses the committed .db; this script is only run by hand.
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
DIC="${DIC:-/usr/share/hunspell/id_ID.dic}"
OUT="$HERE/../assets/t3saurus.db"
mkdir -p "$(dirname "$OUT")"
python3 - "$HERE/content.sql" "$DIC" "$OUT" <<'PY'
import os, sqlite3, sys
content, dic, out = sys.argv[1:4]
TOTAL = 21178

src = sqlite3.connect(':memory:')
src.executescript(open(content, encoding='utf-8').read())
isi = {r[0]: r[1:] for r in src.execute('SELECT teks, kelas, artinya, uraian, antonim FROM isi')}
khusus = src.execute('SELECT filter, teks, artinya, uraian, antonim FROM khusus ORDER BY rowid').fetchall()

words = set()
with open(dic, encoding='utf-8') as f:
    next(f)
    for line in f:
        w = line.split('/')[0].strip()
        if w and w == w.lower() and 'a' <= w[0] <= 'z':
            words.add(w)
words = sorted(words)
need = TOTAL - len(khusus)
if len(words) < need:
    print(f'warning: only {len(words)} words, {need} wanted', file=sys.stderr)
    chosen = sorted(words | isi.keys())
else:
    pool = [w for w in words if w not in isi]
    k = need - len(isi)
    chosen = sorted({pool[i * len(pool) // k] for i in range(k)} | isi.keys())

tmp = out + '.tmp'
if os.path.exists(tmp):
    os.remove(tmp)
db = sqlite3.connect(tmp)
db.executescript("""
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE tesaurus (id INTEGER PRIMARY KEY, icon TEXT NOT NULL DEFAULT '',
  teks TEXT NOT NULL DEFAULT '', artinya TEXT NOT NULL DEFAULT '', uraian TEXT NOT NULL DEFAULT '',
  id_cat INTEGER, filter INTEGER, favorit TEXT NOT NULL DEFAULT 'no',
  antonim TEXT NOT NULL DEFAULT '', kelas TEXT NOT NULL DEFAULT '', nomor TEXT NOT NULL DEFAULT '');
CREATE TABLE categories (id_cat INTEGER PRIMARY KEY, name TEXT, icon TEXT, jumlah INTEGER, id_chap INTEGER);
CREATE TABLE favorite (id_fav INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER);
CREATE TABLE riwayat (id INTEGER PRIMARY KEY, judul TEXT, no_urut INTEGER);
CREATE TABLE font (id INTEGER PRIMARY KEY, fontsize TEXT, ukuran TEXT, pencarian TEXT, favorit TEXT,
  riwayat TEXT, suara TEXT, salin TEXT, alarm TEXT);
INSERT INTO font VALUES (1, '16px', '', 'Active', 'Active', 'Active', 'Active', 'Active', 'Tidak aktif');
""")
cat = lambda w: ord(w[0]) - ord('a') + 1
rows = []
for w in chosen:
    kelas, artinya, uraian, antonim = isi.get(w, ('', '', '', ''))
    rows.append((w, artinya, uraian, cat(w), 1, antonim, kelas))
for flt, teks, artinya, uraian, antonim in khusus:
    rows.append((teks, artinya, uraian, {2: 27, 3: 28}.get(flt) or cat(teks.lower()), flt, antonim, ''))
db.executemany("INSERT INTO tesaurus (id, icon, teks, artinya, uraian, id_cat, filter, favorit, antonim, kelas, nomor)"
               " VALUES (?, '', ?, ?, ?, ?, ?, 'no', ?, ?, '')", [(i,) + r for i, r in enumerate(rows)])
names = [(i + 1, chr(ord('A') + i), 1) for i in range(26)] + [(27, 'Peribahasa', 2), (28, 'Ungkapan', 2)]
db.executemany("INSERT INTO categories VALUES (?, ?, 'tt', (SELECT count(*) FROM tesaurus WHERE id_cat = ?), ?)",
               [(c, n, c, ch) for c, n, ch in names])
db.execute('PRAGMA user_version = 5')
db.commit()
db.execute('VACUUM')
db.close()
os.replace(tmp, out)
print(f'{out}: {len(rows)} rows ({len(chosen)} words from {len(words)} in the dic)')
PY
