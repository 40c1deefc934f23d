#!/usr/bin/env python3
"""Writes src/main/res and tools/r-packages.txt from the R names that src/main/java and stubs/ use.

Each R.<type>.<name> gets its resource in the plainest form; a view-binding class gets a layout
with its root and bound views. Resources that an unpacked AAR (target/aar/*/res) already defines
are reused, not redefined, so run it from the project root after the build has unpacked the AARs.
The numeric resource ids that the code uses keep their values: values/public.xml pins them.
"""
import colorsys, glob, json, os, re, shutil, struct, zlib

ROOTS = ['src/main/java', 'stubs']
RES = 'src/main/res'
NS = ' xmlns:android="http://schemas.android.com/apk/res/android"'
FILE_TYPES = {'layout', 'drawable', 'mipmap', 'anim', 'animator', 'xml', 'menu', 'raw',
              'interpolator', 'transition'}
ATTR_FORMAT = 'reference|string|color|dimension|boolean|integer|float|fraction'
FRAMEWORK = {'android.widget', 'android.view', 'android.webkit'}
ABSTRACT = {'ViewGroup': 'FrameLayout', 'AbsListView': 'ListView', 'AdapterView': 'ListView',
            'CompoundButton': 'CheckBox', 'ViewParent': 'FrameLayout'}
REF = re.compile(r'(?<![\w.])((?:[a-z_]\w*\.)*)R\.([a-z]+)\.([A-Za-z_]\w*)')

refs, packages, sources = {}, set(), {}
for root in ROOTS:
    for path in glob.glob(root + '/**/*.*', recursive=True):
        if path.endswith(('.java', '.kt')):
            sources[path] = open(path, encoding='utf-8', errors='replace').read()


def add(kind, name):
    if name not in ('class', 'this', 'javaClass'):
        refs.setdefault(kind, set()).add(name)


for path, text in sources.items():
    m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
    pkg = m.group(1) if m else ''
    own = pkg
    for rpkg, alias in re.findall(r'^import\s+([\w.]+)\.R(?:\s+as\s+(\w+))?;?\s*$', text, re.M):
        if alias:
            packages.add(rpkg)
            for kind, name in re.findall(r'(?<![\w.])%s\.([a-z]+)\.(\w+)' % alias, text):
                add(kind, name)
        else:
            own = rpkg
    for qual, kind, name in REF.findall(text):
        rpkg = qual[:-1] or own
        if rpkg != 'android' and rpkg:
            packages.add(rpkg)
            add(kind, name)
    # a resource of the app that the code finds by its name at run time (getIdentifier)
    for name, kind in re.findall(r'getIdentifier\(\s*"([\w.]+)"\s*,\s*"([a-z]+)"\s*,(?!\s*"android")', text):
        add(kind, name)

# A string that the code reads by its name (a String extension of the tree that finds its receiver by
# getIdentifier(this, "string", ...): "x".getStringByName(app)), from names that the code gives as
# literals: the receiver itself, the literals of the local that it is (val name = if (..) "a" else "b"),
# or the entries' arguments of the enum property that it is (errorCode.errorMsgRscName), after the
# prefix that a literal joined to it gives (("prefix_" + errorCode.errorMsgRscName).getStringByName).
by_name = {m.group(1) for t in sources.values() for m in re.finditer(r'\bfun\s+String\.(\w+)\(', t)
           if re.search(r'getIdentifier\(\s*this\s*,\s*"string"', t[m.end():].split('\nfun ')[0])}
for path, text in sources.items():
    for prefix, joined, plain in re.findall(r'(?:\(\s*"(\w*)"\s*\+\s*([\w.]+)\s*\)|([\w."]+))\??\.(?:%s)\('
                                            % '|'.join(by_name), text) if by_name else ():
        recv = joined or plain
        last = recv.split('.')[-1]
        names = re.findall(r'^"(\w+)"$', recv)
        local = re.search(r'\bva[lr]\s+%s\s*=((?:.|\n)*?)\n\s*(?:va[lr]\s|//|$)' % last, text)
        if local and '.' not in recv:
            names += re.findall(r'"([A-Za-z]\w*)"', local.group(1))
        enum = re.search(r'\benum\s+class\s+\w+\(([^)]*)\)\s*\{(.*?);', text, re.S)
        params = [re.sub(r'\s*:.*', '', p).split()[-1] for p in enum.group(1).split(',') if p.strip()] if enum else []
        if '.' in recv and last in params:
            for args in re.findall(r'^\s*[A-Z]\w*\s*\(((?:[^()"]|"[^"]*")*)\)', enum.group(2), re.M):
                arg = re.split(r',(?=(?:[^"]*"[^"]*")*[^"]*$)', args)[params.index(last)].strip()
                names += re.findall(r'^"(\w+)"$', arg)
        for name in names:
            add('string', prefix + name)

# What the unpacked libraries define already: (type, R field name).
lib = set()
for res in glob.glob('target/aar/*/res'):
    for path in glob.glob(res + '/*/*'):
        kind = os.path.basename(os.path.dirname(path)).split('-')[0]
        if kind != 'values':
            lib.add((kind, os.path.basename(path).split('.')[0]))
            continue
        text = open(path, encoding='utf-8').read()
        for tag, at, name in re.findall(r'<([\w-]+)\s([^>]*?)\bname="([^"]+)"', text):
            typ = re.findall(r'type="(\w+)"', at)
            kind = typ[0] if typ else {'declare-styleable': 'styleable', 'string-array': 'array',
                           'integer-array': 'array'}.get(tag, tag)
            lib.add((kind, re.sub(r'[.:]', '_', name)))
        for name, body in re.findall(r'<declare-styleable name="(\w+)">(.*?)</declare-styleable>',
                                     text, re.S):
            for attr in re.findall(r'<attr\s[^>]*?\bname="([\w:]+)"', body):
                lib.add(('styleable', name + '_' + attr.replace(':', '_')))


def java_type(simple, text, pkg, path):
    if not re.fullmatch(r'(?:[a-z]\w*\.)*[A-Z]\w*[a-z]\w*', simple):
        return 'View'
    simple = ABSTRACT.get(simple, simple)
    if re.match(r'[a-z]', simple):
        return re.sub(r'(\.[A-Z]\w*)\.', r'\1$', simple)
    if '.' in simple:  # a nested class: Outer.Inner is Outer$Inner to the inflater
        outer, inner = simple.split('.', 1)
        return java_type(outer, text, pkg, path) + '$' + inner.replace('.', '$')
    # a Kotlin import alias (import a.b.ScheduleTimeWeekProgressView as ScheduleTimeView) names the class
    alias = re.search(r'^import\s+([\w.]+)\.(\w+)\s+as\s+%s\s*$' % simple, text, re.M)
    if alias:
        return java_type(alias.group(2), 'import %s.%s\n' % alias.group(1, 2), pkg, path)
    m = re.search(r'^import\s+([\w.]+)\.%s;?\s*$' % simple, text, re.M)
    if m:
        fq = m.group(1)
        if fq in FRAMEWORK:
            return simple
        outer = glob.glob('src/main/java/%s.*' % fq.replace('.', '/'))
        return fq + ('$' if outer else '.') + simple
    same = os.path.join(os.path.dirname(path), simple)
    return pkg + '.' + simple if glob.glob(same + '.*') else simple


def snake(camel):
    return re.sub(r'(?<!^)(?=[A-Z])', '_', camel).lower()


# Holder classes: int constants that stand for R names (Ids.statusText = R.id.statusText), by
# package.Class.field of the class that declares them (held_short: by Class.field alone).
held, held_short, held_classes = {}, {}, set()
for path, text in sources.items():
    # declarations only, not "class" in a comment's words
    decls = [(c.start(), c.group(1)) for c in
             re.finditer(r'^[ \t]*(?:\w+[ \t]+)*(?:class|interface)\s+(\w+)', text, re.M)]
    pkg = (re.findall(r'^\s*package\s+([\w.]+)', text, re.M) or [''])[0]
    for m in re.finditer(r'static\s+final\s+int\s+(\w+)\s*=\s*(?:[\w.]*\.)?R\.([a-z]+)\.(\w+)\s*;', text):
        cls = [name for at, name in decls if at < m.start()]
        if cls:
            held['%s.%s.%s' % (pkg, cls[-1], m.group(1))] = held_short[cls[-1] + '.' + m.group(1)] = m.group(2, 3)
            held_classes.add('%s.%s' % (pkg, cls[-1]))


def held_get(path, ref):
    """The (type, name) of a holder field that a file names (Class.field, package.Class.field): the
    field of the class that the file imports under that name, else of its own package's (several
    packages hold classes of the same name); by Class.field alone where the file names no holder."""
    parts = ref.split('.')
    if '.'.join(parts[-2:]) not in held_short:
        return None
    text = sources.get(path, '')
    m = re.search(r'^import\s+([\w.]+)\.%s;?\s*$' % parts[-2], text, re.M)
    pkg = '.'.join(parts[:-2]) if len(parts) > 2 else m.group(1) if m else \
        (re.findall(r'^\s*package\s+([\w.]+)', text, re.M) or [''])[0]
    if '%s.%s' % (pkg, parts[-2]) in held_classes:
        return held.get('%s.%s' % (pkg, '.'.join(parts[-2:])))
    return held_short['.'.join(parts[-2:])]

# A binding that inflates through a holder field (ResourceIds2.layoutX = R.layout.layout_x) inflates
# the layout that the field names, whatever the binding's own name: that layout gets the binding's
# views, where nothing else uses it (no other file names it or its fields, no other binding or
# library layout has that name). layout name -> the files that use it.
HOLDER_INFLATE = re.compile(r'\.inflate\(\s*((?:\w+\.)+\w+),\s*\w+\s*[,)]')
layout_users, binding_names = {}, set()
for path, text in sources.items():
    code = re.sub(r'static\s+final\s+int\s+\w+\s*=[^;]*;', '', text)
    for ref in set(re.findall(r'(?<![\w.])((?:[\w.]*\.)?\w+\.\w+)(?![\w(])', code)):
        kind, name = held_get(path, ref) or ('', '')
        if kind == 'layout':
            layout_users.setdefault(name, set()).add(path)
    for _, kind, name in REF.findall(code):
        if kind == 'layout':
            layout_users.setdefault(name, set()).add(path)
    m = re.search(r'public final class (\w+)Binding implements ViewBinding', text)
    if m:
        inf = re.search(r'\.inflate\(\s*(?:\w+\.)+(\w+),', text)
        binding_names.add(inf.group(1) if inf and re.fullmatch(r'[a-z0-9_]+', inf.group(1)) else snake(m.group(1)))


def holder_layout(text, path):
    inf = HOLDER_INFLATE.search(text)
    kind, name = (held_get(path, inf.group(1)) if inf else None) or (None, None)
    if kind == 'layout' and layout_users.get(name, set()) <= {path} and name not in binding_names \
            and ('layout', name) not in lib:
        return name


# Layouts of the view-binding classes: name -> (root type, merge, [(view type, id)]).
layouts, binding_layout, binding_fields = {}, {}, {}
LOOKUP = re.compile(r'(?:(\w+)\s*=\s*([\w.]+)\.(\w+);)|(?:([\w.]+)(?:<[\w.<>, ?]*>)?\s+(\w+)\s*=\s*'
                    r'(?:\(([\w.]+)\)\s*)?'
                    r'ViewBindings\.findChildViewById(?:<([\w.]+)>)?\(\s*\w+,\s*([\w.]+)\s*\))|'
                    r'(?:(\w+Binding)\.bind\(\s*(\w+)\s*\))')
for path, text in sources.items():
    m = re.search(r'public final class (\w+)Binding implements ViewBinding', text)
    if not m:
        continue
    pkg = re.search(r'^\s*package\s+([\w.]+)', text, re.M).group(1)
    inf = re.search(r'\.inflate\(\s*(?:\w+\.)+(\w+),\s*\w+\s*([,)])', text)
    name = inf.group(1) if inf and re.fullmatch(r'[a-z0-9_]+', inf.group(1)) else snake(m.group(1))
    # the binding's own name too, where a file names that layout
    own_name = name if name in refs.get('layout', ()) else None
    name = holder_layout(text, path) or name
    binding_layout[m.group(1) + 'Binding'] = name
    root = java_type(re.search(r'public\s+([\w.]+)\s+getRoot\(\)', text).group(1), text, pkg, path)
    views, ints, var_id = [], {}, {}
    for g in LOOKUP.findall(text):
        if g[0]:
            ints[g[0]] = g[2]
        elif g[4]:
            arg = g[7]
            vid = ints.get(arg, arg.split('.')[-1])
            var_id[g[4]] = vid
            views.append([java_type(g[5] or g[6] or g[3], text, pkg, path), vid])
        elif g[9] in var_id:
            for v in views:
                if v[1] == var_id[g[9]]:
                    v[0] = 'include:' + g[8]
    layouts[name] = (root, bool(inf and inf.group(2) == ')'), views)
    if own_name and own_name != name:
        layouts[own_name] = layouts[name]
    binding_fields[m.group(1) + 'Binding'] = var_id
    add('layout', name)

# A binding bound on another binding's root (Page.bind(binding.root)) finds its views in that root:
# the root's layout includes the bound binding's layout (with no id of its own).
BIND_ON_ROOT = re.compile(r'(\w+Binding)\.bind\(\s*(\w+)(?:!!)?\.(?:root|getRoot\(\))\s*\)')


def binding_type(var, text, depth=0):
    m = re.search(r'\b(?:va[lr]\s+%s\s*:\s*(?:[\w.]+\.)?(\w+Binding)\b|(\w+Binding)\s+%s\s*[;=])' % (var, var), text)
    if m:
        return m.group(1) or m.group(2)
    m = re.search(r'\bva[lr]\s+%s\s+get\(\)\s*=\s*(\w+)!!' % var, text)
    return m and depth < 3 and binding_type(m.group(1), text, depth + 1)


for path, text in sources.items():
    for page, var in BIND_ON_ROOT.findall(text):
        outer = binding_type(var, text)
        if outer in binding_layout and page in binding_layout and outer != page:
            views = layouts[binding_layout[outer]][2]
            if ['include:' + page, '#' + binding_layout[page]] not in views:
                views.append(['include:' + page, '#' + binding_layout[page]])

# Layouts of the data-binding classes (XBindingImpl, as the data-binding compiler writes them): the
# root carries the tag layout/<name>_0 by which the binding finds it, and the views that it maps by
# id (sViewsWithIds) are its children, of the types that it casts them to. A view that it casts from
# a slot that no id maps (one with a binding expression) carries the tag binding_<slot> instead.
db_tags, db_tagged = {}, set()
for path, text in sources.items():
    m = re.search(r'public class (\w+)BindingImpl extends \w+Binding\b', text)
    if not m:
        continue
    pkg = re.search(r'^\s*package\s+([\w.]+)', text, re.M).group(1)
    name = snake(m.group(1))
    casts = {n: t for t, n in re.findall(r'\(\s*([\w.]+)\s*\)\s*bindings\[(\d+)\]', text)}
    with_ids = dict(re.findall(r'sViewsWithIds\.put\(\s*([\w.]+)\s*,\s*(\d+)\s*\)', text))
    views = [[java_type(casts.get(n, 'View'), text, pkg, path), i.split('.')[-1]] for i, n in with_ids.items()]
    for n in sorted(set(casts) - set(with_ids.values()) - {'0'}, key=int):
        views.append([java_type(casts[n], text, pkg, path), 'binding_' + n])
        db_tagged.add((name, 'binding_' + n))
    layouts[name] = (java_type(casts.get('0', 'FrameLayout'), text, pkg, path), False, views)
    # its abstract XBinding is what a screen inflates (XBinding.inflate): that screen's lookups go here
    binding_layout[m.group(1) + 'Binding'] = name
    db_tags[name] = 'layout/%s_0' % name
    add('layout', name)


# Numeric resource ids in the code: constants (Holder.field = 2131366126) and literals. Each that
# the code uses as a resource id gets a resource of the type its uses give its type byte, pinned to
# that value by values/public.xml; the holder field's name names it.
NUMBER = r'(?:21[34]\d{7}|0x7[fF][0-9a-fA-F]{6})'
USE = [('id', r'find\w*View\w*|getView\w*|requireViewById|setId|getCachedView'),
       ('layout', r'setContentView|inflate|setLayout\w*|\w*Adapter'),
       ('string', r'getString|setText|getText|makeText|setTitle|setMessage|setHint|getQuantityString'),
       ('drawable', r'setImageResource|getDrawable|setBackgroundResource|placeholder|setIcon'),
       ('color', r'getColor|initImmersionBar'), ('dimen', r'getDimension\w*'),
       ('style', r'setTheme|setStyle|ContextThemeWrapper'), ('anim', r'withTransition|overridePendingTransition'),
       ('raw', r'openRawResource\w*'), ('array', r'getStringArray|getIntArray|obtainTypedArray')]


def use_kind(before):
    """The type that the call or test around a value gives it, from the text before the value."""
    depth = 0
    for i in range(len(before) - 1, -1, -1):
        c = before[i]
        if c == ')':
            depth += 1
        elif c == '(' and depth:
            depth -= 1
        elif c == '(':
            fn = re.search(r'(\w*)\s*$', before[:i]).group(1)
            return next((k for k, pat in USE if re.fullmatch(pat, fn)), None)
        elif c in ';{}':
            break
    if re.search(r'fun getTheme\(\): Int \{\s*return\s*$', before):
        return 'style'


numeric, file_consts = {}, {}  # package.Class.field -> value; file -> {field: value}
for path, text in sources.items():
    decls = [(c.start(), c.group(1)) for c in
             re.finditer(r'^[ \t]*(?:\w+[ \t]+)*(?:class|interface|object)\s+(\w+)', text, re.M)]
    pkg = (re.findall(r'^\s*package\s+([\w.]+)', text, re.M) or [''])[0]
    for m in re.finditer(r'(\w+)\s*(?::\s*Int\s*)?(?<![=!<>])=\s*(%s)(?![\w.])' % NUMBER, text):
        value = int(m.group(2), 0)
        cls = [name for at, name in decls if at < m.start()]
        if 0x7f010000 <= value < 0x7f400000 and cls:
            numeric.setdefault('%s.%s.%s' % (pkg, cls[-1], m.group(1)), value)
            file_consts.setdefault(path, {})[m.group(1)] = value


def numeric_key(path, ref):
    """The package.Class.field of a Class.field reference in a file: the holder class that the file
    imports under that name (several packages hold classes of the same name), else its own
    package's, else the first holder of that name."""
    parts = ref.split('.')
    if len(parts) > 2:
        return ref
    text = sources.get(path, '')
    m = re.search(r'^import\s+([\w.]+)\.%s;?\s*$' % parts[0], text, re.M)
    pkg = m.group(1) if m else (re.findall(r'^\s*package\s+([\w.]+)', text, re.M) or [''])[0]
    if '%s.%s' % (pkg, ref) in numeric:
        return '%s.%s' % (pkg, ref)
    return next((k for k in numeric if k.endswith('.' + ref)), None)


votes, number_names = {}, {}
for path, text in sources.items():
    own = file_consts.get(path, {})
    # comments blanked, offsets kept
    code = re.sub(r'"(?:\\.|[^"\\\n])*"|/\*.*?\*/|//[^\n]*', lambda c: c.group() if c.group()[0] == '"'
                  else re.sub(r'[^\n]', ' ', c.group()), text, flags=re.S)
    for m in re.finditer(r'(?<![\w.])(?:(%s)|(\w+)\.(\w+)|(\w+))(?![\w.])' % NUMBER, code):
        value = (int(m.group(1), 0) if m.group(1) else numeric.get(numeric_key(path, '%s.%s' % m.group(2, 3)))
                 if m.group(2) else own.get(m.group(4)))
        before = code[max(0, m.start() - 80):m.start()]
        if value is None or not 0x7f010000 <= value < 0x7f400000 or \
                re.match(r'\s*(?::\s*Int\s*)?=(?!=)', code[m.end():m.end() + 20]) or \
                re.search(r'\w\s*(?::\s*Int\s*)?=\s*$', before) and not re.search(r'[=!<>]=\s*$', before):
            continue
        # a use that gives no type (a test, a variable, an argument) takes its type byte's
        kind = use_kind(code[max(0, m.start() - 300):m.start()]) or 'other'
        votes.setdefault(value >> 16 & 0xff, {}).setdefault(kind, set()).add(value)
byte_kind = {b: max((k for k in v if k != 'other'), key=lambda k: len(v[k]))
             for b, v in votes.items() if set(v) - {'other'}}
# aapt 1 makes attr the first type, 0x01, whatever public.xml says: other uses of 0x01 get none.
byte_kind = {b: k for b, k in byte_kind.items() if b != 1 or k == 'attr'}
pinned = {}  # value -> (type, name)
for b, kinds in votes.items():
    kind = byte_kind.get(b)
    if not kind:
        continue
    for value in sorted(set().union(*kinds.values())):
        fields = sorted(f for f, v in numeric.items() if v == value)
        name = fields[0].split('.')[-1] if fields else '%s_%08x' % (kind, value)
        if kind in FILE_TYPES:
            name = (name if name.isupper() else snake(name)).lower()
        taken = refs.get(kind, set()) | {x for k, x in lib if k == kind} | {n for t, n in pinned.values() if t == kind}
        if name in taken:
            name = '%s_%08x' % (name, value)
        pinned[value] = (kind, name)
        add(kind, name)
        for f in fields:
            number_names[f] = (kind, name)


# A binding that inflates through a numeric holder field (ViewIds.idSmallHFirst = 2131559590) inflates
# the layout that the number pins, whatever the binding's own name: that layout gets the binding's views.
for path, text in sources.items():
    m = re.search(r'public final class (\w+)Binding implements ViewBinding', text)
    inf = m and HOLDER_INFLATE.search(text)
    kind, name = number_names.get(numeric_key(path, inf.group(1)) if inf else None, (None, None))
    if kind == 'layout' and binding_layout.get(m.group(1) + 'Binding') not in (None, name):
        layouts[name] = layouts[binding_layout[m.group(1) + 'Binding']]
        binding_layout[m.group(1) + 'Binding'] = name


def held_name(kind, ref, path=None):
    if re.fullmatch(NUMBER, ref):
        k, name = pinned.get(int(ref, 0), (None, None))
    elif '.' not in ref:
        k, name = pinned.get(file_consts.get(path, {}).get(ref), (None, None))
    else:
        k, name = held_get(path, ref) or number_names.get(numeric_key(path, ref)) or (None, None)
    return name if k == kind else None


# The raw resources that the code hands to a Lottie view (view.setAnimation(R.raw.x), through a
# holder field or a variable assigned from such fields) are Lottie animations.
lottie_raws = set()
for path, text in sources.items():
    for arg in re.findall(r'\.setAnimation\(\s*([\w.]+)\s*\)', text):
        refs_of = [arg]
        m = re.search(r'\b(?:val|var|int)\s+%s\b[^=\n]*=' % re.escape(arg.split('.')[-1]), text)
        if m:
            refs_of += re.findall(r'[\w.]+\.\w+', text[m.end():m.end() + 200])
        for ref in refs_of:
            r = re.match(r'(?:[\w.]*R\.)?raw\.(\w+)$', ref)
            lottie_raws.add(r.group(1) if r else held_name('raw', ref, path))


# Other layouts: a plain root with the views that the files naming them look up by id.
FIND = re.compile(r'(?:(?:([\w.]+)\s+)?(\w+)(?:\s*:\s*([\w.]+)\??)?\s*(?:=|by\s+lazy\s*\{|get\(\)\s*=)\s*)?'
                  r'(?:\(\s*((?:\w+\.)*[A-Z]\w*)\s*\)[ \t]*)?(?:\w[\w.()?!]*\s*\.)?'
                  r'(?:findViewById|findView|getView|getViewById|findCachedView|getCachedView|'
                  r'findViewCached|findCachedViewById)(?:<([\w.]+)(?:<[\w.<>, ?]*>)?>)?\(\s*'
                  r'(?:(?:[\w.]*R\.)id\.(\w+)|([\w.]+\.\w+|%s|\w+))\s*\)(?:[ \t]+as\??[ \t]+([\w.]+))?' % NUMBER)

# also the container that an activity finds its current fragment in; a transaction's add or replace
# may stand bare in a Kotlin scope (beginTransaction().run { add(ResourceIds.userContainer, f) }, commit { })
CONTAINER = re.compile(r'(?:(?<!\w)(?:add|replace)|\.findFragmentById|(?<![\w.])findNavController)\(\s*'
                       r'(?:(?:[\w.]*R\.)id\.(\w+)|([\w.]+\.\w+|%s))\s*[,)]' % NUMBER)


def fragment_containers(text, path):
    """The ids (R.id's, or the holder fields and numbers that stand for them) that a file's fragment
    transactions put fragments in: the views that hold those fragments (not the framework's
    android.R.id.content, which no layout of the app holds)."""
    return [m.group(1) or held_name('id', m.group(2), path) for m in CONTAINER.finditer(text)
            if (m.group(1) or held_name('id', m.group(2), path)) and 'android.R.' not in m.group(0)]

# the fragment containers that an activity reads as a navigation host ((NavHostFragment) or "as
# NavHostFragment" on findFragmentById, or the activity's findNavController(id)): they hold a
# NavHostFragment, named on the container
NAV_HOST = re.compile(r'(?:\(\s*NavHostFragment\s*\)\s*[\w.()]*?\.findFragmentById\(\s*([\w.]+)\s*\))|'
                      r'(?:findFragmentById\(\s*([\w.]+)\s*\)\s*as\??\s+NavHostFragment)|'
                      r'(?<![\w.])findNavController\(\s*([\w.]+)\s*\)')
nav_hosts = set()
for path, text in sources.items():
    for found in NAV_HOST.findall(text):
        ref = next(r for r in found if r)
        nav_hosts.add(ref.split('.')[-1] if re.search(r'\bR\.id\.\w+$', ref) else held_name('id', ref, path))

# a container that the code reads its fragment from ((CollectionFragment) ...findFragmentById(id), or
# "findFragmentById(id) as CollectionFragment") and that no transaction fills holds that fragment,
# named on the container: id -> (class, file text, package, path)
FRAGMENT_HOST = re.compile(r'\(\s*(\w+Fragment)\s*\)\s*[\w.()?]*?\.findFragmentById\(\s*([\w.]+)\s*\)()|'
                           r'findFragmentById\(\s*([\w.]+)\s*\)\s*as\??\s+(\w+Fragment)\b')
FILLED = re.compile(r'(?<!\w)(?:add|replace)\(\s*(?:(?:[\w.]*R\.)id\.(\w+)|([\w.]+\.\w+|%s))\s*[,)]' % NUMBER)
filled, fragment_hosts = set(), {}
for path, text in sources.items():
    filled.update(m.group(1) or held_name('id', m.group(2), path) for m in FILLED.finditer(text))
for path, text in sources.items():
    pkg = (re.findall(r'^\s*package\s+([\w.]+)', text, re.M) or [''])[0]
    for c1, r1, _, r2, c2 in FRAGMENT_HOST.findall(text):
        ref = r1 or r2
        i = ref.split('.')[-1] if re.search(r'\bR\.id\.\w+$', ref) else held_name('id', ref, path)
        if i and i not in filled and i not in nav_hosts:
            fragment_hosts[i] = (c1 or c2, text, pkg, path)


def declared(var, text, kotlin=False):
    """The type that a Java or Kotlin declaration gives the variable or field var, if any."""
    # in Java, one declaration may name several: ImageView a, b;
    # (Kotlin has no "Type name": there the word before a name is the end of the line above it)
    m = re.search(r'\b(?:va[lr]\s+%s\s*:\s*([A-Z][\w.]*)|([A-Z][\w.]*)(?:<[\w.<>, ?]*>)?\s+(?:\w+\s*,\s*)*%s\s*[;=,])'
                  % (var, var) if not kotlin else r'\bva[lr]\s+%s\s*:\s*([A-Z][\w.]*)()' % var, text)
    return m and (m.group(1) or m.group(2))


def looked_up_type(d, v, k, c, g, a, text, pkg, path):
    """A looked-up view's type: a cast, a type argument, its declaration on the lookup's line, else the
    declaration of the variable or property that it is assigned to (a Kotlin lookup with no type
    argument, lateinit var x: TextView ... x = findViewById(R.id.y), takes the property's type). A
    Kotlin lookup has no "Type name =" before it: a word there ends the line above (mImg.tag = R.drawable.x)."""
    kotlin = path.endswith('.kt')
    d = '' if kotlin else d
    return java_type(a or c or g or k or (d if d[:1].isupper() else None)
                     or (v and declared(v, text, kotlin)) or 'View', text, pkg, path)


# a layout handed to a class's constructor (an adapter's item layout; first argument, or second or
# third after the list it serves and its context) gets the views that the class
# looks up; when that class is the project's own, not those of the file that hands it over (a screen
# and its list's rows), unless that file names the layout elsewhere too; a nested class
# (Dialog.Adapter) is its file's
handed, handed_away = {}, {}
class_files = {os.path.splitext(os.path.basename(p))[0] for p in sources}
HAND = re.compile(r'(?:\bnew\s+|(?<![\w.]))([A-Z]\w*)(?:\.[A-Z]\w*)?\s*(?:<[\w<>, ?]*>)?\(\s*(?:[\w.]+(?:\(\))?(?:!!)?\s*,\s*){0,2}'
                  r'([\w.]+\.\w+|%s)\s*[,)]' % NUMBER)
for path, text in sources.items():
    for cls, ref in HAND.findall(text):
        m = re.match(r'(?:[\w.]*R\.)?layout\.(\w+)$', ref)
        n = m.group(1) if m else held_name('layout', ref, path)
        if n:
            handed.setdefault(cls, set()).add(n)
            if cls in class_files and cls != os.path.splitext(os.path.basename(path))[0] and \
                    not re.search(r'(?::|\bextends)\s*%s\b(?!\.)' % cls, text):
                handed_away.setdefault(path, set()).add(n)

# the views and drawables that the code runs as frame animations ((AnimationDrawable) x.getBackground())
ANIM = re.compile(r'\(\s*AnimationDrawable\s*\)\s*(?:this\.)?(\w+)\.(?:getBackground|getDrawable)\(\)|'
                  r'(\w+)\.(?:background|drawable)\s+as\??\s+AnimationDrawable')
anim_ids, anim_drawables = set(), set()
# the switches whose tag the code reads as their state (x.getTag().equals("on")): they start off, and one
# that the code hides keeps that tag
off_ids = set()
# Views that the code hands to BottomSheetBehavior.from, by the variable that a lookup in that file
# or in its superclass assigns: a bottom sheet, which takes its behavior from a CoordinatorLayout.
sheet_calls = {}
for t in sources.values():
    for a in re.findall(r'BottomSheetBehavior\.from\(\s*(\w+)\s*(?:!!)?\)', t):
        sheet_calls.setdefault(a, []).append(t)
# Views looked up inside a binding's view (binding.llUpgrade.findViewById(R.id.iv_close)) go into
# that view: (layout, parent id) -> [(type, id)].
NESTED = re.compile(r'\b\w+\.(\w+)\.findViewById(?:<([\w.]+)(?:<[\w.<>, ?]*>)?>)?\(\s*(?:[\w.]*R\.)id\.(\w+)\s*\)')
nested = {}
sheets = set()
containers = set()  # the ids of the views that fragment transactions put fragments in
# (the libraries' own sheets, e.g. a bottom-sheet dialog's design_bottom_sheet, are theirs)
lib_views = {i for p in glob.glob('target/aar/*/res/layout*/*.xml')
             for i in re.findall(r'@\+id/(\w+)', open(p, encoding='utf-8').read())}
# The classes that the build leaves out (excluded-files.txt): a layout can't inflate them, so a view
# that only those files give a type stays a plain View.
left_out = {l.split('\t')[0][len('src/main/java/'):].split('.')[0].replace('/', '.')
            for l in open('excluded-files.txt', encoding='utf-8') if l.strip()}
# The layout root that the code casts a view's layout params to, (ConstraintLayout.LayoutParams)
# previewLayout.getLayoutParams(): the view sits in that root. layout -> root type.
PARAMS = re.compile(r'\(\s*([\w.]*?)\.?(\w+)\.LayoutParams\s*\)\s*(?:this\.)?(\w+)\.getLayoutParams\(\)|'
                    r'\b(\w+)\.layoutParams\s+as\??\s+([\w.]*?)\.?(\w+)\.LayoutParams\b')
# also a view whose params are set to a new one of a layout's type (viewIcon.layoutParams =
# ConstraintLayout.LayoutParams(-1, -1)): the view sits in that layout
PARAMS_SET = re.compile(r'\b(\w+)\.layoutParams\s*=\s*([\w.]*?)\.?(\w+)\.LayoutParams\(')
# and a view whose params are read into a local that is then tested or cast (val lp = tvStatus.layoutParams;
# if (lp is ConstraintLayout.LayoutParams) ...)
PARAMS_LOCAL = re.compile(r'\bva[lr]\s+(\w+)\s*=\s*(\w+)\.layoutParams\b')


def params_of(text):
    """(qualifier, layout type, view variable) of each cast or set of a view's layout params."""
    return ([(q1 or q2, c1 or c2, v1 if c1 else v2) for q1, c1, v1, v2, q2, c2 in PARAMS.findall(text)] +
            [(q, c, v) for v, q, c in PARAMS_SET.findall(text)] +
            [(q, c, v) for local, v in PARAMS_LOCAL.findall(text)
             for q, c in re.findall(r'\b%s\s+(?:is|as\??)\s+([\w.]*?)\.?(\w+)\.LayoutParams\b' % local, text)])


cast_roots = {}
# The layout whose inflated root the code casts ((TextView) inflater.inflate(R.layout.x, ...), Kotlin
# "inflate(R.layout.x, ...) as TextView"): a root with no views of its own is of that type.
INFLATED_CAST = re.compile(r'\(\s*([A-Z]\w*)\s*\)\s*[^;\n]{0,80}?\binflate\(\s*R\.layout\.(\w+)|'
                           r'\binflate\(\s*R\.layout\.(\w+)[^;\n]*?\)\s+as\??\s+([A-Z][\w.]*)')
inflated_casts = {}
for path, text in sources.items():
    pm = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
    for t1, l1, l2, t2 in INFLATED_CAST.findall(text):
        inflated_casts.setdefault(l1 or l2, java_type(t1 or t2, text, pm.group(1) if pm else '', path))
own_lookups, subclass_layouts = {}, []  # class -> (lookups, superclass); [(superclass, layouts)]
relaid = []  # [(superclass, layouts of a subclass that overrides its layout getter)]
# every view class's own lookups, also of one that inflates layouts of its own (a popup that fills a
# list row of its own and is handed its content view): class -> lookups; [(class, layouts handed to it)]
all_lookups, handed_views = {}, []
# (also by package.Class, for the simple names that stand in several packages)
declared_classes = {(re.findall(r'^\s*package\s+([\w.]+)', t, re.M) or [''])[0] + '.' +
                    os.path.splitext(os.path.basename(p))[0] for p, t in sources.items()}
# The layout that a looked-up view sits in, by the LayoutParams that its class casts its params to:
# class -> {id: layout type}; layout -> {id: layout type}.
own_parents, parents = {}, {}
# the variables that a class assigns from its lookups (class -> {variable: id}), and the casts of a
# subclass's layouts' views that its bases look up: [(superclass, layouts, [(variable, layout type)])]
own_vars, base_params = {}, []
# A view looked up in another view that was itself looked up (panel = findViewById(id.panel);
# panel.findViewById(id.button)) sits inside it; a panel that the code shows itself and whose being
# shown it reads as a state starts hidden.
RECEIVER = re.compile(r'\b(\w+)\s*\.\s*findViewById(?:<[\w.]+(?:<[\w.<>, ?]*>)?>)?\(\s*(?:(?:[\w.]*R\.)id\.(\w+)|([\w.]+\.\w+))\s*\)')
inside, hidden = {}, {}


def superclass(cls, text):
    """The simple name of the class that cls extends (its type parameters and arguments set aside)."""
    m = re.search(r'\bclass\s+%s\b' % cls, text)
    head = text[m.end():text.find('{', m.end())] if m else ''
    while re.search(r'<[^<>]*>', head):
        head = re.sub(r'<[^<>]*>', '', head)
    sup = re.search(r'\bextends\s+([\w.]+)|(?:^|\))\s*:\s*([\w.]+)\s*\(', head)
    # a Kotlin class with no primary constructor names its base bare, its constructors calling super(...)
    if not sup and re.search(r'\bconstructor\([^{}]*?\)\s*:\s*super\(', text):
        sup = re.search(r'^\s*:\s*([\w.]+)()', head)
    return sup and (sup.group(1) or sup.group(2)).split('.')[-1]


def qualified(simple, text, pkg):
    """The package.Class that a file means by a simple class name: its import, else its own package's."""
    m = re.search(r'^import\s+([\w.]+)\.%s;?\s*$' % simple, text, re.M)
    return (m.group(1) if m else pkg) + '.' + simple


# A class that looks up the id that a getter of its own gives (findViewById(getTitleBarId())) finds,
# in the layout that a subclass sets, the view whose id the subclass's override returns: that
# subclass looks it up.
by_class = {os.path.splitext(os.path.basename(p))[0]: p for p in sources}
by_qualified = {(re.findall(r'^\s*package\s+([\w.]+)', t, re.M) or [''])[0] + '.' +
                os.path.splitext(os.path.basename(p))[0]: p for p, t in sources.items()}
getter_lookups = {}
for path, text in sources.items():
    for g in re.findall(r'findViewById(?:<[\w.]+>)?\(\s*(get\w+)\(\)\s*\)', text):
        getter_lookups.setdefault(os.path.splitext(os.path.basename(path))[0], set()).add(g)
overridden = {}
for path, text in sources.items():
    cls = os.path.splitext(os.path.basename(path))[0]
    for _ in range(5):
        for g in getter_lookups.get(cls, ()):
            r = re.search(r'\b(?:fun|int)\s+%s\(\)\s*(?::\s*Int\s*)?(?:=|\{\s*return)\s*([\w.]+)' % g,
                          sources[path])
            if r:
                overridden[path] = overridden.get(path, '') + '\nfindViewById(%s)\n' % r.group(1)
        cls = cls in by_class and superclass(cls, sources[by_class[cls]])
        if not cls:
            break
for path, extra in overridden.items():
    sources[path] += extra
# A lookup by index into a static int array of ids (rowIds = {ResourceIds.row1, ...}; findViewById(rowIds[i]))
# looks up each id that the array lists, with the lookup's cast, else the type of the variable or array that
# it is assigned to (View[] rows; rows[i] = findViewById(rowIds[i])).
for path, text in sources.items():
    arrays = dict(re.findall(r'\bstatic\s+final\s+int\s*\[\]\s*(\w+)\s*=\s*(?:new\s+int\s*\[\]\s*)?\{([^}]*)\}', text))
    for var, cast, arr in re.findall(r'(?:(\w+)(?:\s*\[[^\]]*\])?\s*=\s*)?\(*\s*(?:\(\s*([A-Z][\w.]*)\s*\)\s*)?'
                                     r'(?:\w+\.)?findViewById\(\s*(\w+)\s*\[[^\]]*\]\s*\)', text):
        t = cast or var and (re.findall(r'\b([A-Z][\w.]*)\s*\[\]\s*%s\b' % var, text) or [declared(var, text)])[0] or 'View'
        sources[path] += ''.join('\n(%s) findViewById(%s)\n' % (t, r) for r in re.findall(r'[\w.]+', arrays.get(arr, '')))

lookups, weak_lookups = {}, {}
HOLDER_SET = re.compile(r'\.(set(?:Text|TextColor|TextColorRes|ImageResource|ImageDrawable|ImageBitmap|'
                        r'BackgroundColor|BackgroundResource|Visible|Gone|Enabled))\(\s*'
                        r'(?:(?:[\w.]*R\.)id\.(\w+)|([\w.]+\.\w+))\s*,')
# a class that hands the layout it is given on to its base (super(context, layoutResId)) gives the
# base's lookups that layout too
for path, text in sources.items():
    cls = os.path.splitext(os.path.basename(path))[0]
    sup = cls in handed and re.search(r'\bsuper\(\s*\w+\s*,\s*\w+', text) and superclass(cls, text)
    if sup in class_files:
        handed.setdefault(sup, set()).update(handed[cls])

# A method that returns a layout, the one layout that it returns wherever it is written
# (PhoneCompatible.getTimezoneLayout: return ResourceIds2.timezone_layout): a file that inflates what
# it returns, through a call on another object (provider.getTimezoneLayout()), names that layout.
layout_getters = {}
for path, text in sources.items():
    for fn, ref in re.findall(r'\b(get\w+)\(\)\s*\{\s*return\s+([\w.]+)\s*;\s*\}', text):
        m = re.match(r'(?:[\w.]*R\.)?layout\.(\w+)$', ref)
        layout_getters.setdefault(fn, set()).add(m.group(1) if m else held_name('layout', ref, path))
layout_getters = {fn: ls.pop() for fn, ls in layout_getters.items() if len(ls) == 1 and None not in ls}
# a layout whose views' layout params the code casts to X.LayoutParams gets an X root
param_roots = {}
for path, text in sources.items():
    if 'View' not in text or 'implements ViewBinding' in text:
        continue
    cls = os.path.basename(path).split('.')[0]
    sheets |= {i or held_name('id', h, path) for _, v, _, _, _, i, h, _ in FIND.findall(text)
               if any(t is text or re.search(r'(?::|extends)\s*%s\b' % cls, t) for t in sheet_calls.get(v, ()))}
    names = {n for _, k, n in REF.findall(text) if k == 'layout'} | {
        held_name('layout', r, path) for r in re.findall(r'(?<![\w.])(?:(?:\w+\.)?\w+\.\w+|%s|\w+)(?![\w.])' % NUMBER, text)} - {None}
    if path in handed_away:
        rest = HAND.sub('', text)
        names -= handed_away[path] - {n for _, k, n in REF.findall(rest) if k == 'layout'} - {
            held_name('layout', r, path) for r in re.findall(r'(?<![\w.])(?:(?:\w+\.)?\w+\.\w+|%s|\w+)(?![\w.])' % NUMBER, rest)}
    # a view class's own lookups, which also serve the layouts that its subclasses inflate into it
    sup = superclass(cls, text)
    pkg = (re.findall(r'^\s*package\s+([\w.]+)', text, re.M) or [''])[0]
    var_ids = {v: i or held_name('id', h, path) for _, v, _, _, _, i, h, _ in FIND.findall(text) if v and (i or held_name('id', h, path))}
    in_layout, base_vars = {}, []
    for q, owner, var in params_of(text):
        if owner.endswith('Layout') and owner != 'ViewGroup':
            t = java_type((q + '.' if q else '') + owner, text, pkg, path)
            if var in var_ids:
                in_layout.setdefault(var_ids[var], t)
            else:  # a view that a base class looks up, by the base's variable
                base_vars.append((var, t))
    qsup = sup and qualified(sup, text, pkg)
    if pkg + '.' + cls not in left_out:
        own_parents[cls] = own_parents[pkg + '.' + cls] = in_layout
        own_vars[cls] = own_vars[pkg + '.' + cls] = var_ids
    if sup and pkg + '.' + cls not in left_out:
        all_lookups[cls] = all_lookups[pkg + '.' + cls] = [
            (looked_up_type(d, v, k, c, g, a, text, pkg, path), i or held_name('id', h, path))
            for d, v, k, c, g, i, h, a in FIND.findall(text) if i or held_name('id', h, path)]
    if sup and not names and pkg + '.' + cls not in left_out:
        own_lookups[cls] = own_lookups[pkg + '.' + cls] = ([(looked_up_type(d, v, k, c, g, a, text, pkg, path),
                                                              i or held_name('id', h, path))
                             for d, v, k, c, g, i, h, a in FIND.findall(text) if i or held_name('id', h, path)] +
                            # the containers that its fragment transactions put fragments in
                            [('FrameLayout', i) for i in fragment_containers(text, path)],
                            qsup)
        containers.update(fragment_containers(text, path))
    names |= handed.get(os.path.splitext(os.path.basename(path))[0], set())
    if 'inflate(' in text:
        names |= {layout_getters[g] for g in re.findall(r'\.(get\w+)\(\)', text) if g in layout_getters}
    # a screen's own binding (XBinding::inflate): its layout takes the screen's lookups and containers
    names |= {binding_layout[b] for b in re.findall(r'\b(\w+Binding)(?:::|\.)inflate\b', text) if b in binding_layout}
    if names:
        pkg = (re.findall(r'^\s*package\s+([\w.]+)', text, re.M) or [''])[0]
        # the view's type: a cast, a type argument, else the declaration of what it is assigned to
        found = [(looked_up_type(d, v, k, c, g, a, text, pkg, path), i or held_name('id', h, path))
                 for d, v, k, c, g, i, h, a in FIND.findall(text) if i or held_name('id', h, path)]
        # the containers that fragment transactions put fragments in
        held_containers = fragment_containers(text, path)
        found += [('FrameLayout', i) for i in held_containers]
        # a list row's views that its view holder sets by id (helper.setText(R.id.name, ...)): a
        # type that a lookup gives wins over these
        set_views = [('TextView' if 'Text' in fn else 'ImageView' if 'Image' in fn else 'View',
                      i or held_name('id', h, path)) for fn, i, h in HOLDER_SET.findall(text)
                     if i or held_name('id', h, path)]
        for n in names:
            weak_lookups.setdefault(n, []).extend(set_views)
        containers.update(held_containers)
        found = [('View' if t.replace('$', '.') in left_out else t, i) for t, i in found]
        var_id = {v: i or held_name('id', h, path) for d, v, k, c, g, i, h, a in FIND.findall(text) if v}
        inner = {i or held_name('id', h, path): var_id[r] for r, i, h in RECEIVER.findall(text)
                 if var_id.get(r) and (i or held_name('id', h, path))}
        shown = {var_id[v] for v in set(re.findall(r'\b(\w+)\.isShown\(\)', text))
                 if var_id.get(v) and re.search(r'\b%s\.setVisibility\(\s*View\.VISIBLE\s*\)' % v, text)}
        # a row that the code hides itself, shows only through a view it picks (view = row; ...
        # view.setVisibility(v)) and reads as visible before it queries the row starts gone: the code
        # settles it
        read = set(re.findall(r'\b(?:this\.)?(\w+)\.getVisibility\(\)\s*[!=]=\s*(?:0|View\.VISIBLE)\b', text))
        set_to = re.findall(r'\b(?:this\.)?(\w+)\.setVisibility\(\s*(8|View\.GONE|0|View\.VISIBLE)\s*\)', text)
        read -= {x for x, v in set_to if v in ('0', 'View.VISIBLE')}
        read &= {x for x, v in set_to if v in ('8', 'View.GONE')}
        shown |= {var_id[x] for r in set(re.findall(r'\b(\w+)\.setVisibility\(', text))
                  for x in re.findall(r'\b%s\s*=\s*(?:this\.)?(\w+)\s*;' % r, text)
                  if x in read and x != r and var_id.get(x)}
        for n in names:
            lookups.setdefault(n, []).extend(found)
            inside.setdefault(n, {}).update(inner)
            hidden.setdefault(n, set()).update(shown)
        # the same through a binding (b.panel.visibility != View.VISIBLE read, setVisible(b.panel, true))
        for b, x in set(re.findall(r'\b(\w+)\.(\w+)\.visibility\s*[!=]=\s*View\.VISIBLE', text)):
            bt = re.search(r'\b%s\s*:\s*(?:[\w.]+\.)?(\w+Binding)\b' % b, text)
            if bt and bt.group(1) in binding_layout and re.search(
                    r'setVisible\(\s*%s\.%s\s*,\s*true|%s\.%s\.visibility\s*=\s*View\.VISIBLE' % (b, x, b, x), text):
                hidden.setdefault(binding_layout[bt.group(1)], set()).add(x)
        anim_vars = {x or y for x, y in ANIM.findall(text)}
        anim_ids |= {i or held_name('id', h, path) for d, v, k, c, g, i, h, a in FIND.findall(text) if v in anim_vars} - {None}
        off_vars = set(re.findall(r'\b(\w+)\.getTag\(\)\.equals\(\s*"on"\s*\)', text))
        off_ids |= {i or held_name('id', h, path) for d, v, k, c, g, i, h, a in FIND.findall(text) if v in off_vars} - {None}
        for w, r in re.findall(r'(\w+)\.set(?:Background|Image)Resource\(\s*([\w.]+)\s*\)', text):
            if w not in anim_vars:
                continue
            m = re.match(r'(?:[\w.]*R\.)?drawable\.(\w+)$', r)
            anim_drawables.add(m.group(1) if m else held_name('drawable', r, path))
        casts = re.findall(r'\(\s*((?:\w+\.)*[A-Z]\w*)\.LayoutParams\s*\)\s*[\w.]*getLayoutParams\(\)', text)
        # Kotlin's updateLayoutParams<X.LayoutParams>; a bare LayoutParams is the view class's own base's
        casts += [c or sup for c in re.findall(r'updateLayoutParams<\s*(?:((?:\w+\.)*[A-Z]\w*)\.)?LayoutParams\s*>', text)
                  if c or sup]
        for n in names if casts and casts[0] != 'ViewGroup' else ():
            param_roots.setdefault(n, java_type(casts[0], text, pkg, path))
        # a subclass that overrides the getter whose layout its base inflates (getLayoutId) finds the
        # base's views in its own layout, though the base names a layout of its own
        base = by_qualified.get(qsup) or by_class.get(sup)
        if base and any(re.search(r'\binflate\(\s*%s\(\)' % g, sources[base])
                        for g in re.findall(r'\b(?:int|fun)\s+(get\w+)\(\)', text)):
            relaid.append((qsup, names))
        if sup:
            subclass_layouts.append((qsup, names))
            base_params.append((qsup, names, base_vars))
        # a layout inflated here and handed to a view's or popup's constructor (v = View.inflate(c,
        # L, null); new PreviewControlPopWindow(v, ...), or a row handed to its holder, Holder(v)) holds
        # what that class looks up in it
        # (in Kotlin the arguments may stand on lines of their own: up to the call's own closing parenthesis)
        assigned = list(re.finditer(r'\b(\w+)\s*=\s*[^;=\n]*?\binflate\(((?:[^()]|\([^()]*\))*)\)' if path.endswith('.kt')
                                    else r'\b(\w+)\s*=\s*[^;=]*?\binflate\(([^;]*)\)', text))
        for k, m in enumerate(assigned):
            var, args = m.groups()
            # an argument that is a local set from holder fields (val id = if (grid) A.x else A.y): those
            words = [a.strip() for a in args.split(',')]
            for a in list(words):
                decl = list(re.finditer(r'\b(?:val|var|int)\s+%s\b[^=\n]*=' % re.escape(a), text[:m.start()]))
                if decl:
                    words += re.findall(r'[\w.]+\.\w+', text[decl[-1].end():decl[-1].end() + 200])
            inflated = {(REF.search(a) and REF.search(a).group(2) == 'layout' and REF.search(a).group(3))
                        or held_name('layout', a, path)
                        for a in words if re.fullmatch(r'[\w.]+', a)} - {None, False, ''}
            # up to the variable's next inflate; the view may be any argument of the constructor
            end = next((n.start() for n in assigned[k + 1:] if n.group(1) == var), len(text))
            for mm in re.finditer(r'(?<![\w.])([A-Z]\w*)\s*\((?:[^()]|\([^()]*\))*?(?<![\w.])%s\s*[,)]' % var
                                  if path.endswith('.kt')
                                  else r'\bnew\s+([\w.]+)\s*\((?:[^()]|\([^()]*\))*?(?<![\w.])%s\b' % var,
                                  text[m.end():end]):
                made = mm.group(1)
                subclass_layouts.append((made.split('.')[-1], inflated))
                if mm.start() < 200:  # handed over in the next statement or so
                    handed_views.append((made, inflated))
        looked_up = {v for _, v, _, _, _, i, h, _ in FIND.findall(text) if v and (i or held_name('id', h, path))}
        for n in names:
            for i, t in in_layout.items():
                parents.setdefault(n, {}).setdefault(i, t)
        for q, owner, var in params_of(text):
            if var in looked_up and owner.endswith('Layout') and owner not in ('ViewGroup', 'FrameLayout'):
                for n in names:
                    cast_roots.setdefault(n, java_type((q + '.' if q else '') + owner, text, pkg, path))
    for b in set(re.findall(r'\b(\w+Binding)\b', text)) & binding_fields.keys():
        for field, t, i in NESTED.findall(text):
            if field in binding_fields[b]:
                nested.setdefault((binding_layout[b], binding_fields[b][field]), []).append(
                    (java_type(t or 'View', text, re.search(r'^\s*package\s+([\w.]+)', text, re.M).group(1), path), i))

# A base view or fragment that names no layout finds its views in the one that its subclass inflates.
for parent, names in subclass_layouts:
    for _ in range(5):
        # by package.Class; by the simple name where the file names a class of no known package
        if parent not in own_lookups and parent not in declared_classes:
            parent = parent.split('.')[-1]
        if parent not in own_lookups:
            break
        base = parent
        found, parent = own_lookups[parent]
        for n in names:
            lookups.setdefault(n, []).extend(('View' if t.replace('$', '.') in left_out else t, i) for t, i in found)
            for i, t in own_parents.get(base, {}).items():
                parents.setdefault(n, {}).setdefault(i, t)
for parent, names in relaid:
    parent = parent if parent in all_lookups else parent.split('.')[-1]
    for n in names:
        lookups.setdefault(n, []).extend(('View' if t.replace('$', '.') in left_out else t, i)
                                         for t, i in all_lookups.get(parent, []))
# A class handed an inflated view that names layouts of its own (so none of its lookups went to
# the view's layout above) finds its views in it too.
for made, names in handed_views:
    made = made if made in all_lookups else made.split('.')[-1]
    if made in all_lookups and made not in own_lookups:
        for n in names:
            lookups.setdefault(n, []).extend(('View' if t.replace('$', '.') in left_out else t, i)
                                             for t, i in all_lookups[made])
# A subclass that casts the layout params of a view that its base looks up (playWindow, found in
# BasePlayFragment, cast in PreviewFragment): that view sits in a layout of that type.
for parent, names, pending in base_params:
    for _ in range(5):
        if parent not in own_lookups and parent not in declared_classes:
            parent = parent.split('.')[-1]
        if parent not in own_lookups or not pending:
            break
        for var, t in pending:
            if var in own_vars.get(parent, {}):
                for n in names:
                    parents.setdefault(n, {}).setdefault(own_vars[parent][var], t)
        pending = [(var, t) for var, t in pending if var not in own_vars.get(parent, {})]
        parent = own_lookups[parent][1]


def bodies(text, fn):
    """The parameter names and bodies of the methods named fn that a file declares."""
    for m in re.finditer(r'(?:\bfun\s+|[\w>\]]\s+)%s\s*\(((?:[^()]|\([^()]*\))*)\)[^;{}()=]*\{' % fn, text):
        depth, end = 1, m.end()
        while depth and end < len(text):
            depth += {'{': 1, '}': -1}.get(text[end], 0)
            end += 1
        names = [re.findall(r'(\w+)\s*:|(\w+)\s*$', a.strip())[:1] for a in re.split(r',(?![^<>]*>)', m.group(1))]
        yield [(n[0][0] or n[0][1]) if n else '' for n in names], text[m.end():end]


# A fragment that inflates no view of its own finds what it looks up on onViewCreated's view (and
# on that view handed on to its own methods) in the layout that its superclass's onCreateView inflates.
by_qualified = {(re.findall(r'^\s*package\s+([\w.]+)', t, re.M) or [''])[0] + '.' +
                os.path.splitext(os.path.basename(p))[0]: p for p, t in sources.items()}
CREATE_VIEW = re.compile(r'(?:\bfun\s+|\bView\s+)onCreateView\s*\(')
for path, text in sources.items():
    if 'onViewCreated' not in text or CREATE_VIEW.search(text):
        continue
    pkg = (re.findall(r'^\s*package\s+([\w.]+)', text, re.M) or [''])[0]
    cls, at, made = os.path.splitext(os.path.basename(path))[0], path, set()
    for _ in range(5):  # the nearest superclass that has an onCreateView
        sup = superclass(cls, sources[at])
        at = sup and by_qualified.get(qualified(sup, sources[at], (re.findall(
            r'^\s*package\s+([\w.]+)', sources[at], re.M) or [''])[0]))
        if not at:
            break
        cls = sup
        if CREATE_VIEW.search(sources[at]):
            for _, body in bodies(sources[at], 'onCreateView'):
                made |= {(REF.search(a) and REF.search(a).group(2) == 'layout' and REF.search(a).group(3))
                         or held_name('layout', a, at) for a in re.findall(r'\binflate\(\s*([\w.]+)\s*[,)]', body)}
            break
    made -= {None, False, ''}
    todo, seen, found = [('onViewCreated', 0)], set(), []
    while made and todo:
        fn, k = todo.pop()
        seen.add((fn, k))
        for params, body in bodies(text, fn):
            param = params[k] if k < len(params) else None
            if not param:
                continue
            found += [(looked_up_type(*f.group(1, 2, 3, 4, 5, 8), text, pkg, path), f.group(6) or held_name('id', f.group(7), path))
                      for f in FIND.finditer(body) if re.search(r'(?<![\w.])%s\??\s*\.\s*find' % param, f.group(0))]
            for callee, args in re.findall(r'(?<![\w.])(\w+)\(([^()]*)\)', body):
                words = [w.strip() for w in args.split(',')]
                if param in words and (callee, words.index(param)) not in seen and \
                        callee not in ('if', 'for', 'while', 'when', 'switch', 'catch', 'synchronized', 'return'):
                    todo.append((callee, words.index(param)))
    for n in made:
        lookups.setdefault(n, []).extend(('View' if t.replace('$', '.') in left_out else t, i) for t, i in found if i)

os.makedirs(RES, exist_ok=True)
for d in os.listdir(RES):
    shutil.rmtree(os.path.join(RES, d))
skipped = []


# The start's host settings (ConfigParser reads the release section): the cloud host, and the
# device-service gateway (dosHost), are this machine, where the cloud stand-in (stubs/cloud/standin)
# listens over plain HTTP; the open API's and the SaaS API's path prefixes are the ones their
# clients use (ClientEnvironment's default, NewSaasApiRequest's gateway); the app keys and other
# hosts stay empty.
CONFIG = ('<config><dcloudRelease><lchost>http://127.0.0.1:8087</lchost>'
          '<dosHost>http://127.0.0.1:8087</dosHost></dcloudRelease>'
          '<prefixUri>/openapi/</prefixUri><saasprefixUri>/gateway/</saasprefixUri></config>\n')

# The remote config list's rows (TeleConfigListActivity parses R.raw.tele_config_items: <item> with
# id, num, parent (-1: a group) and title, a string resource by type/name): the ids are the ones the
# list's code handles (REQUEST_CODE_* and the row ids it keeps), each under a group; the titles are
# strings that the remote config screens name.
TELE_ROWS = [(1, -1, 'remote_config_title'), (31, 1, 'video_compression'), (11, 1, 'motion_detect_title'),
             (12, 1, 'blind_detect_config_title'), (2, -1, 'alarm_input'), (23, 2, 'alarm_in_label'),
             (24, 2, 'alarm_name_alarm_net'), (25, 2, 'outline_alarm_title'), (26, 2, 'alarm_outside_title'),
             (27, 2, 'lightConfigTitle'), (22, 2, 'white_light_config_title'), (6, -1, 'alarm_box_period_title'),
             (61, 6, 'alarm_box_channel_prefix'), (21, 6, 'alarm_box_config_invalid'), (41, -1, 'record_plan_title'),
             (4, -1, 'language_cloud_storage'), (8, -1, 'event_delay_title'), (9, -1, 'alarm_push_title'),
             (5, -1, 'modify_password_title'), (51, 5, 'modify_device_pwd_title')]
TELE_CONFIG = '<items>%s</items>\n' % ''.join(
    '<item><id>%d</id><num>0</num><parent>%d</parent><title>string/%s</title></item>' % r for r in TELE_ROWS)

# Navigation graphs that the code inflates (NavInflater.inflate(R.xml.x)): the destinations are the
# fragments that the graph's screens open, each under the destination id that the code starts on or
# navigates to, and the code's navigate() ids are global actions to them. The share graph
# (ShareHomeActivity): it starts on shareDetailFragment (a share received: ShareDetailFragment),
# shareDeviceFragment (share one device or channel with a user: ShareUserFragment, which reads the
# single-channel flag) or cloudDeviceShareFragment (a recorder: ShareMethodFragment, share the
# device or pick channels); the other destinations are named by the screens' own navigate calls.
SHARE = 'com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.'
NAV_GRAPHS = {'navigation_share_device': ('shareDeviceFragment', [
    ('shareDetailFragment', SHARE + 'share_detail.ShareDetailFragment', []),
    ('shareDeviceFragment', SHARE + 'ShareUserFragment', ['action_to_share_user', 'resourceId_P']),
    ('cloudDeviceShareFragment', SHARE + 'ShareMethodFragment', []),
    ('shareUserListFragment', SHARE + 'shareUserDetail.ShareUserListFragment',
     ['action_to_share_user_list', 'action_shareMethodFragment_to_shareUserListFragment']),
    ('sharePermissionEditFragment', SHARE + 'SharePermissionEditFragment',
     ['action_to_permission_edit', 'share_user_detail_to_permission_edit',
      'share_channel_permission_detail_activity', 'action_shareMethodFragment_to_sharePermissionEditFragment']),
    ('shareDeviceUserDetailFragment', SHARE + 'shareUserDetail.ShareDeviceUserDetailFragment', ['share_device_to_share_user_detail']),
    ('shareChannelUserDetailFragment', SHARE + 'shareUserDetail.ShareChannelUserDetailFragment', ['share_channel_user_detail_activity']),
    ('shareChannelDetailFragment', SHARE + 'share_detail.ShareChannelDetailFragment',
     ['action_share_detail_to_channel_share', 'shareChannelDetail']),
    ('shareDeviceResultFragment', SHARE + 'share_result.ShareDeviceResultFragment', ['toShareResult'])])}

# The LAN config tool's OSD page (OsdMainActivity) finds its navigation host by findNavController(
# navHostFragment) and pops back to homeDestination, the device previews (OsdHomePreviewFragment),
# whose batch and single config go by action_osdHomePreviewFragment_to_navigation_wlan_config_tab to
# the config tab (OsdConfigFragment, which reads the devices that the previews put in the shared model).
OSD = 'dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.'
NAV_GRAPHS['osd_navigation'] = ('homeDestination', [
    ('homeDestination', OSD + 'OsdHomePreviewFragment', []),
    ('navigation_wlan_config_tab', OSD + 'OsdConfigFragment', ['action_osdHomePreviewFragment_to_navigation_wlan_config_tab'])])
# the graph that a layout's navigation host starts (app:navGraph), by the host's id
host_graphs = {'navHostFragment': 'osd_navigation'}
for graph in host_graphs.values():
    add('xml', graph)


def nav_graph(start, dests):
    app = ' xmlns:app="http://schemas.android.com/apk/res-auto"'
    return '<navigation%s%s app:startDestination="@id/%s">%s%s</navigation>\n' % (NS, app, start, ''.join(
        '<fragment android:id="@+id/%s" android:name="%s"/>' % (i, c) for i, c, _ in dests), ''.join(
        '<action android:id="@+id/%s" app:destination="@id/%s"/>' % (a, i) for i, _, acts in dests for a in acts))


# String arrays whose readers give their length or their items (an index, a count, a parse, a
# switch over the index); every other array is one item named after it. Items that the code names
# no text for are named after the array with their index.
def named(name, count):
    return ['%s_%d' % (name, i) for i in range(count)]


# The device's time zones, by index: the tree's own table of them (NtpSyncHelper maps the phone's
# offset in seconds to the zone index that it sends the device). timeZones: "GMT+hh:mm" at the
# zone's index (the time zone screen sends the position of the zone that it finds); cities: one
# a zone, "<zone>::<name>" (CityHelper splits at "::"); cityIds: their list positions.
ZONES = {int(i): int(s) for s, i in re.findall(r'case\s+(-?\d+):\s*nIndex\s*=\s*(\d+);',
                                               sources.get('src/main/java/app/devicesetup/NtpSyncHelper.java', ''))}
ZONE_NAMES = ['GMT%s%02d:%02d' % ('-' if ZONES[i] < 0 else '+', abs(ZONES[i]) // 3600, abs(ZONES[i]) % 3600 // 60)
              for i in sorted(ZONES)]
ARRAYS = {
    # the record plan and week views index the days 0..6 (RecordPlanConfigActivity, RecordScheduleView,
    # DetectSettingActivity, the alarm box periods; the calendar's week bar)
    'week_days': named('week_days', 7), 'schedule_week_days': named('schedule_week_days', 7),
    'week_names': named('week_names', 7),
    # the PTZ step levels in PTZHelper's index order (getStepDesByIndex: large, medium, small)
    'ptz_step_level': ['large', 'medium', 'small'], 'ptz_step_levels': ['large', 'medium', 'small'],
    'e': ['large', 'medium', 'small'],
    # the encode screen: the index is the device's bit rate control (0 hides the image quality, 1
    # shows it), and the image quality less one (six levels)
    'bit_rate_control_types': named('bit_rate_control_types', 2),
    'image_quality_types': named('image_quality_types', 6),
    # the device filter: the item is the code that DeviceFilter.filterDeviceType reads ("" for all)
    'device_type_app': ['', '01', '02', '03', '04', '99'],
    # the home menus: a switch over the index 0..7
    'dmss_main_menu_titles': named('dmss_main_menu_titles', 8),
    'devicemanager_home_menu_items': named('devicemanager_home_menu_items', 8),
    'device_manager_function_newmenu_function_names_trail': named('device_manager_function_newmenu_function_names_trail', 8),
    # a message's type: StringUtility.getAlarmStringByType reads 3, 5, 6 and 7
    'push_type': named('push_type', 8),
    # the FAQ: an answer for each question, the error codes' entries up to 13
    'question': named('question', 14), 'answer': named('answer', 14),
    'timeZones': ZONE_NAMES, 'cities': ['%s::cities_%d' % (z, i) for i, z in enumerate(ZONE_NAMES)],
    'cityIds': [str(i) for i in range(len(ZONE_NAMES))],
}


def aapt_text(text):
    """A string resource's text as aapt reads it: XML escaped, quotes and a leading @ or ? escaped."""
    text = text.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;')
    text = text.replace('\\', '\\\\').replace("'", "\\'").replace('"', '\\"')
    return '\\' + text if text[:1] in ('@', '?') else text


# The countries (ISO 3166), from the tree's country table (assets/country_area_code.json): the
# country list that CountryHelper, XmlUtils and the QR card read (<item name="STRING_RES">CODE</item>,
# the name a string resource of the country's name), and the add flow's (assets/CountryProperties.json:
# ShortName, FullName, Format, the video standard that the add flow sets on a device: NTSC for the
# countries that broadcast in it, PAL, the code's default, for the others).
NTSC = set('AG AS AW BB BM BO BS BZ CA CL CO CR CU DM DO EC FM GD GT GU GY HN HT JM JP KN KR KY LC MH MM MP MS '
           'MX NI PA PE PH PR PW SR SV TC TT TW US VC VE VG VI'.split())
COUNTRIES = [(c['shortName'], c['fullName']) for section in json.load(open('src/main/assets/country_area_code.json',
             encoding='utf-8')) for c in section['countryList']] if os.path.exists('src/main/assets/country_area_code.json') else []
COUNTRY_XML = '<resources>\n%s\n</resources>\n' % '\n'.join(
    '<item name="country_name_%s">%s</item>' % (code, code) for code, _ in COUNTRIES)


def write(rel, body):
    path = os.path.join(RES, rel)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb' if isinstance(body, bytes) else 'w') as f:
        f.write(body)


def colour(i, kind=''):
    h, s, v = (i * 0.618034) % 1, 0.6, 0.8
    if 'text' in kind: s, v = 0.5, 0.3
    elif 'bg' in kind or 'background' in kind: s, v = 0.1, 0.96
    for word, rgb in (('transparent', None), ('white', (1, 1, 1)), ('black', (0, 0, 0))):
        if word in kind:
            return (0, 0, 0, 0) if rgb is None else (*[int(c * 255) for c in rgb], 255)
    return (*[int(c * 255) for c in colorsys.hsv_to_rgb(h, s, v)], 255)


def hexc(c):
    return '#%02X%02X%02X%02X' % (c[3], c[0], c[1], c[2])


def png(c, size=8):
    raw = (b'\0' + bytes(c) * size) * size
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


SHEET = 'com.google.android.material.bottomsheet.BottomSheetBehavior'


def view(t, i, layout=None):
    if t.startswith('include:'):
        return '<include%s layout="@layout/%s"/>' % ('' if i.startswith('#') else ' android:id="@+id/%s"' % i,
                                                     binding_layout.get(t[8:], snake(t[8:-7])))
    if (i in nav_hosts or i in fragment_hosts) and t in ('FrameLayout', 'View'):
        t = 'androidx.fragment.app.FragmentContainerView'
    # a nested class can't be a tag name: the inflater takes it from the class attribute
    tag = 'view class="%s"' % t if '$' in t else t
    sheet = ' app:layout_behavior="%s"' % SHEET if i in sheets - lib_views else ''
    if i in fragment_hosts and t.endswith('FragmentContainerView'):
        sheet += ' android:name="%s"' % java_type(*fragment_hosts[i])
    if i in nav_hosts:
        sheet += ' android:name="androidx.navigation.fragment.NavHostFragment"'
        sheet += ' app:navGraph="@xml/%s"' % host_graphs[i] if i in host_graphs else ''
    # a list lays out its items with the layout manager that its layout names (code may set another)
    if t.endswith('RecyclerView'):
        sheet += ' app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"'
    sheet += ''.join(' app:%s="@drawable/%s"' % a for a in bitmap_attrs.get(t.split('.')[-1], ()))
    # a stub that the code inflates names a layout of its own (stub_<id in snake case>), rooted in the type that
    # the code casts the inflated view to
    if t.split('.')[-1] == 'ViewStub':
        sheet += ' android:layout="@layout/stub_%s"' % snake(i)
        stub_layouts[snake(i)] = stub_roots.get(i, 'FrameLayout')
    background = ' android:background="@drawable/frame_animation"' if i in anim_ids else ''
    background += ' android:tag="off"' if i in off_ids else ''
    if (layout, i) in click_rows:
        background += ' android:text="%s" android:onClick="onClick"' % i
    # by id, so that two children of one type both stay; their own children come along
    inner = ''.join(view(layout_types.get(ci, ct) if ct == 'View' else ct, ci, layout)
                    for ci, ct in dict((ci, ct) for ct, ci in nested.get((layout, i), [])).items())
    # a fragment container and a pager fill their parent: their fragments and pages fill them, and
    # a pager of no size shows no page
    # a view that refuses to inflate without a given number of children gets that many plain views
    if not inner and t.split('.')[-1] in child_counts:
        inner = '<View android:layout_width="match_parent" android:layout_height="match_parent"/>' * \
            child_counts[t.split('.')[-1]]
    size = 'match_parent' if i in containers or t.split('.')[-1] in ('ViewPager', 'ViewPager2') else 'wrap_content'
    # a data-binding view found by its tag (binding_N) has no id
    ident = 'tag="%s"' % i if (layout, i) in db_tagged else 'id="@+id/%s"' % i
    attrs = '<%s android:%s android:layout_width="%s" ' \
            'android:layout_height="%s"%s%s%s' % (tag, ident, size, size, sheet, background,
                                                  ' android:visibility="gone"' if i in hidden.get(layout, ()) else '')
    return '%s>%s</%s>' % (attrs, inner, tag.split()[-1] if '$' not in t else 'view') if inner else attrs + '/>'


layout_types = {}  # the types of the views of the layout being written
# views whose onFinishInflate throws unless they hold a given number of children (childCount != 2)
child_counts = {os.path.basename(path).split('.')[0]: int(m.group(1)) for path, text in sources.items()
                for m in [re.search(r'\b(?:childCount|getChildCount\(\))\s*!=\s*(\d+)\s*\)\s*throw', text)] if m}
# a view of the project that decodes the images of its own attributes as bitmaps draws with them (a
# joystick's knob, a bubble): each layout that holds it gives each such attribute a placeholder image
bitmap_attrs, stub_layouts, stub_roots = {}, {}, {}
for path, text in sources.items():
    if re.search(r'decodeResource|loadBitmap\(', text):
        cls = os.path.basename(path).split('.')[0]
        for attr in dict.fromkeys(re.findall(r'getResourceId\(\s*(?:[\w.]*\.)?[Ss]tyleable\.%s_(\w+)' % cls, text)):
            bitmap_attrs.setdefault(cls, []).append((attr, snake(cls) + '_' + snake(attr)))
            add('drawable', snake(cls) + '_' + snake(attr))
# A stub is a variable that a lookup of a ViewStub assigns (a cast, a ViewStub field or variable, a
# findViewById<ViewStub>), or the lookup itself: its layout's root is the class that the code casts
# what inflate() gives to, by its full name (the file's import, else its package).
STUB_CHAIN = re.compile(r'\(\s*([\w.]+)\s*\)\s*\(\s*\(\s*ViewStub\s*\)\s*[\w.()]*?findViewById\(\s*([\w.]+)\s*\)\s*\)\.inflate\(\)|'
                        r'findViewById<ViewStub>\(\s*([\w.]+)\s*\)\??\.inflate\(\)\s+as\??\s+([\w.]+)')
for path, text in sources.items():
    if 'ViewStub' not in text:
        continue
    pkg = (re.findall(r'^\s*package\s+([\w.]+)', text, re.M) or [''])[0]
    casts = []
    for d, v, k, c, g, i, h, a in FIND.findall(text):
        if v and (i or h) and looked_up_type(d, v, k, c, g, a, text, pkg, path).split('.')[-1] == 'ViewStub':
            casts += [(i or held_name('id', h, path) or h.split('.')[-1], t1 or t2) for t1, t2 in re.findall(
                r'\(\s*([\w.]+)\s*\)\s*\(?\s*(?:this\.)?%s\.inflate\(\)|(?<![\w.])%s\??\.inflate\(\)\s+as\??\s+([\w.]+)'
                % (v, v), text)]
    for t1, r1, r2, t2 in STUB_CHAIN.findall(text):
        ref = r1 or r2
        m = re.match(r'(?:[\w.]*R\.)?id\.(\w+)$', ref)
        casts.append((m.group(1) if m else held_name('id', ref, path) or ref.split('.')[-1], t1 or t2))
    for ident, root in casts:
        root = java_type(root, text, pkg, path)
        if root.replace('$', '.') not in left_out:
            stub_roots[ident] = root
# A view that inflates a binding's layout into itself and binds its child of an id
# (viewBindingViewGroup<XBinding>(R.id.N)): that child is the layout's root, which has that id.
root_ids = {}
for path, text in sources.items():
    for b, ref in re.findall(r'viewBindingViewGroup<(\w+Binding)>\(\s*([\w.]+)\s*\)', text):
        m = re.match(r'(?:[\w.]*R\.)?id\.(\w+)$', ref)
        ident = m.group(1) if m else held_name('id', ref, path)
        into = {(REF.search(a) and REF.search(a).group(2) == 'layout' and REF.search(a).group(3)) or held_name('layout', a, path)
                for a in re.findall(r'\binflate\(\s*([\w.]+)\s*,\s*this\s*[,)]', text)}
        if ident and binding_layout.get(b) in into:
            root_ids[binding_layout[b]] = ident
# An id that an activity's own onClick(View) compares (id == X, case X:, X ->) and that nothing looks
# up (no layout holds it) is a row that the onClick handles: the layout that the activity sets holds
# a text view of that id, named after it, that hands its taps to the activity's public onClick
# (android:onClick), as nothing sets a listener on it. (layout, id)
held_ids = lib_views | {i for v in list(lookups.values()) + list(weak_lookups.values()) + list(nested.values())
                        for _, i in v} | {i for l in layouts.values() for _, i in l[2]} | set(root_ids.values())
click_rows = set()
ON_CLICK = re.compile(r'(?:\bpublic\s+void|(?<!private )(?<!protected )\boverride\s+fun)\s+onClick\(\s*(?:final\s+)?'
                      r'(?:View\s+\w+|\w+\s*:\s*View\??)\s*\)[^{;=]*\{')
for path, text in sources.items():
    cls = os.path.splitext(os.path.basename(path))[0]
    if not (cls.endswith('Activity') or (superclass(cls, text) or '').endswith('Activity')):
        continue
    code = re.sub(r'"(?:\\.|[^"\\\n])*"|/\*.*?\*/|//[^\n]*', lambda c: re.sub(r'[^\n]', ' ', c.group()), text, flags=re.S)
    shown = {(REF.search(a) and REF.search(a).group(2) == 'layout' and REF.search(a).group(3))
             or held_name('layout', a, path) for a in re.findall(r'\bsetContentView\(\s*([\w.]+)\s*\)', code)} - {None, False, ''}
    if len(shown) != 1 or layout_users.get(next(iter(shown)), {path}) - {path}:
        continue
    layout = shown.pop()
    for m in ON_CLICK.finditer(code):
        if code[:m.start()].count('{') - code[:m.start()].count('}') != 1:  # the class's own, not a listener's
            continue
        depth, end = 1, m.end()
        while depth and end < len(code):
            depth += {'{': 1, '}': -1}.get(code[end], 0)
            end += 1
        body = code[m.end():end]
        for ref in re.findall(r'(?:==\s*|\bcase\s+)([\w.]+)|([\w.]+)\s*(?=(?:,\s*[\w.]+\s*)*->)', body):
            ref = ref[0] or ref[1]
            r = re.match(r'(?:[\w.]*R\.)?id\.(\w+)$', ref)
            ident = r.group(1) if r else held_name('id', ref, path)
            if ident and ident not in held_ids:
                lookups.setdefault(layout, []).append(('TextView', ident))
                click_rows.add((layout, ident))

# a Lottie animation of one frame: one solid grey square
LOTTIE = ('{"v":"5.5.2","fr":30,"ip":0,"op":1,"w":8,"h":8,"layers":[{"ty":1,"ind":1,"nm":"solid","ip":0,"op":1,'
          '"st":0,"sw":8,"sh":8,"sc":"#8899aa","ks":{"o":{"a":0,"k":100},"r":{"a":0,"k":0},'
          '"p":{"a":0,"k":[4,4,0]},"a":{"a":0,"k":[4,4,0]},"s":{"a":0,"k":[100,100,100]}}}]}\n')
# a frame animation of one frame: the drawables and the layout views that the code animates
FRAMES = '<animation-list%s><item android:duration="100"><shape><solid android:color="%%s"/></shape></item>' \
         '</animation-list>\n' % NS
write('drawable/frame_animation.xml', FRAMES % '#FF8899AA')
values = {}
for kind in sorted(refs):
    for n, name in enumerate(sorted(refs[kind] - {x for k, x in lib if k == kind})):
        if kind in FILE_TYPES and not re.fullmatch(r'[a-z0-9_]+', name):
            if kind in ('drawable', 'mipmap'):
                values.setdefault('drawables', []).append(
                    '<item type="%s" name="%s">%s</item>' % (kind, name, hexc(colour(n))))
            else:
                skipped.append('R.%s.%s' % (kind, name))
            continue
        if kind == 'layout':
            root, merge, views = layouts.get(name, (param_roots.get(name, 'FrameLayout'), False, []))
            # a binding's views, then those that other files look up in it; an id that one lookup
            # gives a type is no plain View
            types = {}
            for t, i in views + lookups.get(name, []) + weak_lookups.get(name, []):
                if types.get(i, 'View') == 'View':
                    types[i] = t
            # a view whose params the code casts to one layout type, in a layout that holds a view of that
            # type whose own params are cast to another (play_window in preview_fragment_root_layout): it
            # sits in that view
            cast_in, placed = {i: t.split('.')[-1] for i, t in parents.get(name, {}).items()}, {}
            for c, t in cast_in.items():
                p = next((p for p in types if p != c and types[p].split('.')[-1] == t and cast_in.get(p, t) != t), None)
                up = p
                while up in placed and up != c:  # not inside a view that sits inside it
                    up = placed[up]
                if c in types and p and up != c:
                    placed[c] = p
            # views looked up inside another looked-up view go into it (a plain View becomes a frame)
            within = {c: p for c, p in dict(placed, **inside.get(name, {})).items() if c in types and p in types and c != p
                      and re.search(r'^View$|Layout$|Group$|ScrollView$|CardView$|Toolbar$', types[p])}
            for c, p in within.items():
                if types[p] == 'View':
                    types[p] = 'FrameLayout'
                nested.setdefault((name, p), []).append((types[c], c))
            layout_types = types
            kids = [view(t, i, name) for i, t in types.items() if i not in within]
            # a binding's root that is a plain widget holds no views: what other files look up
            # beside it lies in their other layouts
            if re.search(r'(TextView|ImageView|Button|EditText|CheckBox|Switch|ProgressBar)$', root):
                kids = []
            if kids and root == 'View':
                root = 'FrameLayout'
            if root == 'FrameLayout' and name not in layouts and name in cast_roots:
                root = cast_roots[name]
            # a root that the code casts (inflate(R.layout.x, ...) as T): a T with no views, or a layout with them
            cast = inflated_casts.get(name, 'View')
            if root == 'FrameLayout' and name not in layouts and cast != 'View' and (not kids or cast.endswith('Layout')):
                root = cast
            # a bottom sheet's parent is a CoordinatorLayout
            has_sheet = any(SHEET in k for k in kids)
            if has_sheet and root == 'FrameLayout':
                root = 'androidx.coordinatorlayout.widget.CoordinatorLayout'
            # a view whose code casts its layout params to another layout's sits in one of those
            if kids and not merge:
                shown_kids = [i for i, t in types.items() if i not in within]
                kids = ['<%s android:layout_width="match_parent" android:layout_height="wrap_content">%s</%s>' % (
                            parents[name][i], k, parents[name][i])
                        if parents.get(name, {}).get(i, root).split('.')[-1] != root.split('.')[-1]
                        else k for i, k in zip(shown_kids, kids)]
            tag = 'merge' if merge else root
            size = '' if merge else ' android:layout_width="match_parent" ' \
                                    'android:layout_height="match_parent"'
            if any(' app:' in k for k in kids):
                size += ' xmlns:app="http://schemas.android.com/apk/res-auto"'
            # a linear layout that holds a pager stacks its views, or the pager gets no width
            if root.split('.')[-1] == 'LinearLayout' and any('ViewPager' in k for k in kids):
                size += ' android:orientation="vertical"'
            if name in db_tags:
                size += ' android:tag="%s"' % db_tags[name]
            # a view that finds a layout's root by the id <layout>_root
            if not merge and name + '_root' in refs.get('id', ()):
                size += ' android:id="@+id/%s_root"' % name
            elif not merge and name in root_ids:
                size += ' android:id="@+id/%s"' % root_ids[name]
            end = 'view' if '$' in tag else tag
            tag = 'view class="%s"' % tag if '$' in tag else tag
            write('layout/%s.xml' % name, '<%s%s%s>%s</%s>\n' % (tag, NS, size, ''.join(kids), end)
                  if kids else '<%s%s%s/>\n' % (tag, NS, size))
        elif kind in ('drawable', 'mipmap'):
            if name in anim_drawables:
                write('%s/%s.xml' % (kind, name), FRAMES % hexc(colour(n)))
            elif re.search(r'selector|_sel$|_state', name):
                item = '<item%s><shape><solid android:color="%s"/></shape></item>'
                write('%s/%s.xml' % (kind, name), '<selector%s>%s%s%s</selector>\n' % (
                    NS, item % (' android:state_pressed="true"', hexc(colour(n + 1))),
                    item % (' android:state_selected="true"', hexc(colour(n + 2))),
                    item % ('', hexc(colour(n)))))
            else:
                write('%s/%s.png' % (kind, name), png(colour(n)))
        elif kind == 'raw':
            lottie = LOTTIE
            body = lottie if re.search(r'loading|success|anim', name) or name in lottie_raws else \
                CONFIG if name == 'config' else TELE_CONFIG if name == 'tele_config_items' else ''
            write('raw/%s%s' % (name, '.json' if body == lottie else '.xml' if body else ''), body)
        elif kind in FILE_TYPES:
            tag = {'anim': 'set', 'animator': 'set', 'menu': 'menu', 'xml': 'resources',
                   'interpolator': 'linearInterpolator', 'transition': 'fade'}[kind]
            write('%s/%s.xml' % (kind, name), nav_graph(*NAV_GRAPHS[name]) if name in NAV_GRAPHS else
                  COUNTRY_XML if name == 'common_module_countries' else
                  '<%s%s/>\n' % (tag, NS if tag != 'resources' else ''))
        elif kind == 'string':
            values.setdefault('strings', []).append('<string name="%s">%s</string>' % (name, name))
        elif kind == 'id':
            values.setdefault('ids', []).append('<item type="id" name="%s"/>' % name)
        elif kind == 'color':
            values.setdefault('colors', []).append(
                '<color name="%s">%s</color>' % (name, hexc(colour(n, name.lower()))))
        elif kind == 'dimen':
            num = re.findall(r'\d+', name)
            values.setdefault('dimens', []).append('<dimen name="%s">%s%s</dimen>' % (
                name, num[-1] if num else 8, 'sp' if 'sp' in name.split('_') else 'dp'))
        elif kind in ('integer', 'bool', 'fraction'):
            values.setdefault('values', []).append('<%s name="%s">%s</%s>' % (
                kind, name, {'integer': 1, 'bool': 'false', 'fraction': '1'}[kind], kind))
        elif kind == 'array':
            items = ARRAYS.get(name, [name])
            values.setdefault('arrays', []).append('<string-array name="%s">%s</string-array>' % (
                name, ''.join('<item>%s</item>' % aapt_text(i) for i in items)))
        elif kind == 'plurals':
            values.setdefault('strings', []).append(
                '<plurals name="%s"><item quantity="other">%s</item></plurals>' % (name, name))
        elif kind == 'style':
            values.setdefault('styles', []).append('<style name="%s"/>' % name)
        elif kind == 'attr':
            values.setdefault('attrs', []).append('<attr name="%s" format="%s"/>' % (name, ATTR_FORMAT))
        elif kind != 'styleable':
            skipped.append('R.%s.%s' % (kind, name))

# Styleables: R.styleable.Foo is the array, Foo_bar its attr bar, Foo_android_bar android:bar.
own_attrs = {x for x in refs.get('attr', ())} | {x for k, x in lib if k == 'attr'}
style_names = refs.get('styleable', set())
groups = {}
for name in sorted(style_names):
    parents = [p for p in style_names if name.startswith(p + '_')]
    heads = any(o.startswith(name + '_') for o in style_names)
    parent = min(parents, key=len) if parents else name if heads else name.split('_')[0]
    groups.setdefault(parent, [])
    if name != parent:
        groups[parent].append(name[len(parent) + 1:])
for group, attrs in sorted(groups.items()):
    if ('styleable', group) in lib:
        skipped.extend('R.styleable.%s_%s' % (group, a) for a in attrs if ('styleable', group + '_' + a) not in lib)
        continue
    items = []
    for a in attrs:
        if a.startswith('android_'):
            items.append('<attr name="android:%s"/>' % a[8:])
            continue
        if a not in own_attrs:
            own_attrs.add(a)
            values.setdefault('attrs', []).append('<attr name="%s" format="%s"/>' % (a, ATTR_FORMAT))
        items.append('<attr name="%s"/>' % a)
    values.setdefault('attrs', []).append('<declare-styleable name="%s">%s</declare-styleable>' % (
        group, ''.join(items)))

# The manifest's FileProviders (authorities .fileprovider, .provider, .camera.provider and
# .DlogProvider) share files from anywhere; parseOwnUri (CompressImageUtil, TranslateJavaUtils)
# takes the root's name, camera_photos, off a URI's path to get the file's path back.
write('xml/file_paths.xml', '<paths>\n    <root-path name="camera_photos" path="" />\n</paths>\n')
# The Lottie animations that views load from the assets by file name: the names in the call, those
# that a variable in it is given (loadingAnimationPath = "x.json"), and those that the files naming a
# class hand it where the call reads that class's field (anim.assets: LevelAnimationSpec(0, "x.json"));
# a folder that the call puts before the name ("dark/" + ...) holds them too.
assets = {}
for t in sources.values():
    for call in re.findall(r'setAnimation\(([^;\n]*)', t):
        names = set(re.findall(r'"(\w+\.json)"', call))
        for v in re.findall(r'(?<![\w."])(\w+)\s*\)', call):
            names |= set(re.findall(r'\b%s\s*(?::\s*String\s*)?=\s*"(\w+\.json)"' % v, t))
        for field in re.findall(r'\.(\w+)\s*\)?\s*$', call.strip()):
            for cls in (c for p, c in ((p, os.path.splitext(os.path.basename(p))[0]) for p in sources)
                        if re.search(r'\bclass\s+%s\b[^{]*\bva[lr]\s+%s\s*:\s*String\b' % (c, field), sources[p])):
                names |= {n for u in sources.values() if re.search(r'\b%s\b' % cls, u)
                          for n in re.findall(r'"(\w+\.json)"', re.sub(r'//[^\n]*|/\*.*?\*/', '', u, flags=re.S))}
        for folder in [''] + re.findall(r'"(\w+/)"', call):
            assets.update((folder + n, t) for n in names)
for name in sorted(assets):
    os.makedirs(os.path.dirname('src/main/assets/' + name), exist_ok=True)
    with open('src/main/assets/' + name, 'w') as f:
        f.write(LOTTIE)
for ident, root in sorted(stub_layouts.items()):
    write('layout/stub_%s.xml' % ident, '<%s%s android:layout_width="match_parent" '
          'android:layout_height="match_parent"/>\n' % ('view class="%s"' % root if '$' in root else root, NS))
values.setdefault('strings', []).extend(
    '<string name="country_name_%s">%s</string>' % (code, aapt_text(full)) for code, full in COUNTRIES)
with open('src/main/assets/CountryProperties.json', 'w', encoding='utf-8') as f:
    json.dump([{'ShortName': code, 'FullName': full, 'Format': 'NTSC' if code in NTSC else 'PAL'}
               for code, full in COUNTRIES], f, ensure_ascii=False, separators=(',', ':'))
    f.write('\n')
values['public'] = ['<public type="%s" name="%s" id="0x%08x"/>' % (k, n, v)
                    for v, (k, n) in sorted(pinned.items())]
for kind, items in values.items():
    write('values/%s.xml' % kind, '<resources>\n%s\n</resources>\n' % '\n'.join(items))
with open('tools/r-packages.txt', 'w') as f:
    f.write('\n'.join(sorted(packages)) + '\n')
for s in skipped:
    print('not made:', s)
for b, kinds in sorted(votes.items()):
    if len(kinds) > 1 or b not in byte_kind:
        print('type byte 0x%02x: %s, taken as %s' % (b, {k: len(v) for k, v in kinds.items()}, byte_kind.get(b)))
