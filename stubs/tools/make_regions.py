#!/usr/bin/env python3
"""Builds src/main/res/raw/regions, the small SQLite region database that the area picker
(UIImpl.areaPicker via DBManager/RegionDAO) reads. Table region(id, parent, name, type):
type 1 province (parent 0), 2 city, 3 district. Run from the project root."""
import os, sqlite3, tempfile

REGIONS = [
    ("北京市", [("北京市", ["东城区", "西城区", "朝阳区"])]),
    ("上海市", [("上海市", ["黄浦区", "徐汇区", "浦东新区"])]),
    ("江苏省", [("南京市", ["玄武区", "鼓楼区"]), ("苏州市", ["姑苏区", "吴中区"])]),
    ("浙江省", [("杭州市", ["上城区", "西湖区"]), ("宁波市", ["海曙区", "鄞州区"])]),
    ("广东省", [("广州市", ["越秀区", "天河区"]), ("深圳市", ["福田区", "南山区"])]),
]

out = os.path.join("src", "main", "res", "raw", "regions")
tmp = tempfile.mktemp(suffix=".db")
db = sqlite3.connect(tmp)
db.execute("create table region (id integer primary key, parent integer not null, name text not null, type integer not null)")
db.execute("create index region_parent on region(parent)")
next_id = 1
for province, cities in REGIONS:
    pid = next_id; next_id += 1
    db.execute("insert into region values (?, ?, ?, 1)", (pid, 0, province))
    for city, districts in cities:
        cid = next_id; next_id += 1
        db.execute("insert into region values (?, ?, ?, 2)", (cid, pid, city))
        for district in districts:
            db.execute("insert into region values (?, ?, ?, 3)", (next_id, cid, district))
            next_id += 1
db.commit()
db.execute("vacuum")
db.close()
os.replace(tmp, out)
print(out, os.path.getsize(out), "bytes,", next_id - 1, "rows")
