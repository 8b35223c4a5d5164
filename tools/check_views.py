#!/usr/bin/env python3
"""Run once over the tree (not a test): each view the Java code looks up (findViewById assigned to a typed
field or local, or cast inline) or binds (the $$ViewBinder castView fields) is checked against the layouts
the same file (or the bound class) inflates: id present, and a view of a type the code can take.
Prints MISSING / TYPE / ID lines; usage: python3 tools/check_views.py [path fragment ...]"""
import re, os, sys, glob
root = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main')
lay = {}
def parse(name, seen=()):
    p = f'{root}/res/layout/{name}.xml'
    if not os.path.exists(p) or name in seen: return {}
    s = open(p).read()
    out = {}
    for m in re.finditer(r'<([A-Za-z][\w.]*)\b([^>]*)>', s):
        tag, attrs = m.group(1), m.group(2)
        if tag == 'include':
            l = re.search(r'layout="@layout/(\w+)"', attrs)
            i = re.search(r'android:id="@\+?id/(\w+)"', attrs)
            sub = parse(l.group(1), seen + (name,)) if l else {}
            out.update(sub)
            continue
        i = re.search(r'android:id="@\+?id/(\w+)"', attrs)
        if i: out.setdefault(i.group(1), tag.split('.')[-1])
    return out
TEXT = {'TextView','Button','EditText','CheckBox','RadioButton','CustomFontTextView','AppCompatTextView','AppCompatEditText','AppCompatButton','Switch','SwitchCompat','ToggleButton','AutoCompleteTextView','CheckedTextView','TextInputEditText','MaterialButton','Chronometer','CustomFontEditText','CustomFontButton','CustomFontCheckBox'}
GROUP = {'LinearLayout','RelativeLayout','FrameLayout','CardView','ScrollView','NestedScrollView','ConstraintLayout','TableLayout','TableRow','CoordinatorLayout','AppBarLayout','Toolbar','ViewGroup','RadioGroup','HorizontalScrollView','GridLayout','TextInputLayout','TabLayout','RecyclerView','ListView','GridView','ViewPager','SwipeRefreshLayout','DrawerLayout','NavigationView','CollapsingToolbarLayout','Spinner','EmptyRecyclerView'}
def ok(tag, typ):
    if typ in ('View', tag): return True
    if typ == 'TextView' and tag in TEXT: return True
    if typ == 'ViewGroup' and tag in GROUP: return True
    if typ == 'LinearLayout' and tag in ('RadioGroup','TableLayout','TableRow','TextInputLayout'): return True
    if typ == 'FrameLayout' and tag in ('CardView','ScrollView','NestedScrollView'): return True
    if typ == 'ImageView' and tag in ('ImageButton','CircleImageView','AppCompatImageView','FloatingActionButton','ShapeableImageView'): return True
    if typ == 'CompoundButton' and tag in ('CheckBox','RadioButton','Switch','SwitchCompat','ToggleButton'): return True
    if typ == 'Button' and tag in ('CheckBox','RadioButton','MaterialButton','AppCompatButton','CustomFontButton'): return True
    if typ == 'EditText' and tag in ('AutoCompleteTextView','TextInputEditText','AppCompatEditText','CustomFontEditText'): return True
    if typ == 'RecyclerView' and tag in ('EmptyRecyclerView',): return True
    return False
only = sys.argv[1:]
for f in glob.glob(f'{root}/java/**/*.java', recursive=True):
    if only and not any(o in f for o in only): continue
    s = open(f).read()
    s = re.sub(r'//[^\n]*', '', s)
    layouts = set(re.findall(r'R\.layout\.(\w+)', s))
    if not layouts: continue
    views = {}
    for l in layouts: 
        for k, v in parse(l).items(): views.setdefault(k, set()).add(v)
    decl = {}
    for m in re.finditer(r'\b([A-Z][\w]*(?:<[^;=()]*?>)?)\s+((?:\w+\s*(?:=[^,;]*?)?,\s*)*\w+)\s*(?:=|;)', s):
        typ = m.group(1).split('<')[0]
        for v in re.split(r'\s*,\s*', m.group(2)):
            decl.setdefault(v.split('=')[0].strip(), typ)
    for m in re.finditer(r'(?:([A-Z]\w*)\s+)?(?:this\.)?(\w+)\s*=\s*(?:\(\s*([A-Z][\w.]*)\s*\)\s*)?(?:\w+\s*\.\s*)?findViewById\(\s*R\.id\.(\w+)\s*\)', s):
        typ = m.group(3) or m.group(1) or decl.get(m.group(2))
        if typ: typ = typ.split('.')[-1]
        vid = m.group(4)
        line = s[:m.start()].count('\n') + 1
        rel = f.replace(root + '/java/', '')
        if vid not in views:
            print(f'MISSING {rel}:{line} id {vid} ({typ}) not in {sorted(layouts)}')
        elif typ and not any(ok(t, typ) for t in views[vid]):
            print(f'TYPE    {rel}:{line} id {vid}: code {typ}, layout {sorted(views[vid])}')

# inline casts: ((T) x.findViewById(R.id.y)) not assigned
for f in glob.glob(f'{root}/java/**/*.java', recursive=True):
    if only and not any(o in f for o in only): continue
    s = re.sub(r'//[^\n]*', '', open(f).read())
    layouts = set(re.findall(r'R\.layout\.(\w+)', s))
    rel = f.replace(root + '/java/', '')
    if '$$ViewBinder' in f:
        host = re.sub(r'\$[^/]*$', '', f) + '.java'
        layouts = set(re.findall(r'R\.layout\.(\w+)', re.sub(r'//[^\n]*', '', open(host).read()))) if os.path.exists(host) else set()
        hs = re.sub(r'//[^\n]*', '', open(host).read()) if os.path.exists(host) else ''
        decl = {}
        for m in re.finditer(r'\b([A-Z][\w.]*)\s+((?:\w+\s*,\s*)*\w+)\s*;', hs):
            for v in re.split(r'\s*,\s*', m.group(2)): decl.setdefault(v, m.group(1).split('.')[-1])
        views = {}
        for l in layouts:
            for k, v in parse(l).items(): views.setdefault(k, set()).add(v)
        for m in re.finditer(r'target\.(\w+) = finder\.castView\(view, R\.id\.(\w+)', s):
            typ, vid = decl.get(m.group(1)), m.group(2)
            if not layouts: continue
            if vid not in views: print(f'MISSING {rel} id {vid} ({typ}) not in {sorted(layouts)}')
            elif typ and not any(ok(t, typ) for t in views[vid]): print(f'TYPE    {rel} id {vid}: code {typ}, layout {sorted(views[vid])}')
        continue
    if not layouts: continue
    views = {}
    for l in layouts:
        for k, v in parse(l).items(): views.setdefault(k, set()).add(v)
    for m in re.finditer(r'\(\s*\(\s*([A-Z][\w.]*)\s*\)\s*(?:\w+\s*\.\s*)?findViewById\(\s*R\.id\.(\w+)\s*\)\s*\)', s):
        typ, vid = m.group(1).split('.')[-1], m.group(2)
        line = s[:m.start()].count('\n') + 1
        if vid not in views: print(f'MISSING {rel}:{line} id {vid} ({typ}) not in {sorted(layouts)}')
        elif not any(ok(t, typ) for t in views[vid]): print(f'TYPE    {rel}:{line} id {vid}: code {typ}, layout {sorted(views[vid])}')

# any id looked up in a file that inflates layouts, present in one of them (or in a layout the file's screens inflate elsewhere)
allids = set()
for l in glob.glob(f'{root}/res/layout/*.xml'):
    allids |= set(parse(os.path.basename(l)[:-4]).keys())
for f in glob.glob(f'{root}/java/**/*.java', recursive=True):
    if only and not any(o in f for o in only): continue
    s = re.sub(r'//[^\n]*', '', open(f).read())
    layouts = set(re.findall(r'R\.layout\.(\w+)', s))
    if not layouts: continue
    views = set()
    for l in layouts: views |= set(parse(l).keys())
    for m in re.finditer(r'findViewById\(\s*R\.id\.(\w+)\s*\)', s):
        vid = m.group(1)
        if vid not in views:
            line = s[:m.start()].count('\n') + 1
            print(f'ID      {f.replace(root + "/java/", "")}:{line} id {vid} not in {sorted(layouts)}' + ('' if vid in allids else ' (in no layout)'))
