#!/usr/bin/env python3
"""Puts the real Compose types and Composer members into decompiled Java files (see shared/notes/compose.md).

Usage: python3 tools/compose_rewrite.py FILE.java...   (rewrites in place, prints what it changed per file)

Only for files being brought into the build: run it, then compile and mend the rest by hand. It renames
- the composer aliases (Composer, UiComposer, yg2, ComposerState, CompositionHost, ComposerHandle) to
  androidx.compose.runtime.Composer, and on variables of those types the renamed members and field reads
  (shouldExecute/shouldRun/shouldRender/skipping/S with swapped arguments, inserting, compoundKeyHash,
  currentLocals(), end(true|false) ...), with yg2's obfuscated members (N, k0, V, S ...);
- `x.updateScope = f` / `x.block = f` on restart scopes (ScopeUpdater) to `x.updateScope(f)`;
- the composable lambda aliases (ComposableFunction, ot0, ComposableLambda, LambdaContent, ComposableContent,
  ComposableBlock) to ComposableLambda, and `new Alias(key, tracked, block)` to `new ComposableLambdaImpl(..)`;
- the state, modifier and Unit aliases to the real types.
Names that mean another class in some file (Modifier, MutableState ...) are taken as the Compose type; check.
"""
import re
import sys

COMPOSER_ALIASES = ["Composer", "UiComposer", "yg2", "ComposerState", "CompositionHost", "ComposerHandle"]
TYPE_MAP = {
    # alias: real class
    "ScopeUpdater": "androidx.compose.runtime.ScopeUpdateScope",
    "ComposableFunction": "androidx.compose.runtime.internal.ComposableLambda",
    "ot0": "androidx.compose.runtime.internal.ComposableLambda",
    "ComposableLambda": "androidx.compose.runtime.internal.ComposableLambda",
    "LambdaContent": "androidx.compose.runtime.internal.ComposableLambda",
    "ComposableContent": "androidx.compose.runtime.internal.ComposableLambda",
    "ComposableBlock": "androidx.compose.runtime.internal.ComposableLambda",
    "MutableState2": "androidx.compose.runtime.MutableState",
    "MutableState": "androidx.compose.runtime.MutableState",
    "MutableValueState": "androidx.compose.runtime.MutableState",
    "IntValueState": "androidx.compose.runtime.MutableIntState",
    "ValueState": "androidx.compose.runtime.State",
    "ReadableState": "androidx.compose.runtime.State",
    "UiModifier": "androidx.compose.ui.Modifier",
    "Modifier": "androidx.compose.ui.Modifier",
    "ev3": "androidx.compose.ui.Modifier",
    "Unit": "kotlin.Unit",
    "UnitValue": "kotlin.Unit",
    "VoidResult": "kotlin.Unit",
    "UnitResult": "kotlin.Unit",
    "UnitObject": "kotlin.Unit",
    "tl6": "kotlin.Unit",
}
# aliases that are renamed only where they declare a variable, field or parameter (the same names stand for helper
# classes in other uses, for example NodeFactory.CONSTRUCTOR)
DECLARATION_MAP = {
    "RootRelay": "androidx.compose.runtime.CompositionLocalMap",
    "LocalsMap": "androidx.compose.runtime.CompositionLocalMap",
    "LocalMap": "androidx.compose.runtime.CompositionLocalMap",
    "LocalValuesMap": "androidx.compose.runtime.CompositionLocalMap",
    "RowPolicy": "androidx.compose.ui.layout.MeasurePolicy",
    "ColumnPolicy": "androidx.compose.ui.layout.MeasurePolicy",
    "RowMeasurePolicy": "androidx.compose.ui.layout.MeasurePolicy",
    "ColumnMeasurePolicy": "androidx.compose.ui.layout.MeasurePolicy",
    "BoxPolicy": "androidx.compose.ui.layout.MeasurePolicy",
    "BoxMeasurePolicy": "androidx.compose.ui.layout.MeasurePolicy",
    "LayoutPolicy": "androidx.compose.ui.layout.MeasurePolicy",
    "NodeMeasurePolicy": "androidx.compose.ui.layout.MeasurePolicy",
    "Updater": "kotlin.jvm.functions.Function2",
    "NodeSetter": "kotlin.jvm.functions.Function2",
    "NodeUpdater": "kotlin.jvm.functions.Function2",
    "Func": "kotlin.jvm.functions.Function0",
    "NodeFactory": "kotlin.jvm.functions.Function0",
    "NodeConstructor": "kotlin.jvm.functions.Function0",
    "ModifierCompanion": "androidx.compose.ui.Modifier",
    "EmptyModifier": "androidx.compose.ui.Modifier",
    "EmptyMarker": "java.lang.Object",
    "EmptySlotMarker": "java.lang.Object",
    "Empty": "java.lang.Object",
    "VerticalAlignment": "androidx.compose.ui.Alignment.Vertical",
    "HorizontalAlign": "androidx.compose.ui.Alignment.Horizontal",
    "ArrangementSpec": "androidx.compose.foundation.layout.Arrangement.Horizontal",
    "RowArrangement": "androidx.compose.foundation.layout.Arrangement.Horizontal",
    "ColumnArrangement": "androidx.compose.foundation.layout.Arrangement.Vertical",
}
LAMBDA_ALIASES = ["ComposableFunction", "ot0", "ComposableLambda", "LambdaContent", "ComposableContent", "ComposableBlock"]

# member renames on a composer variable: (regex on the text after "var.", replacement)
SWAP = r"(?:shouldExecute|shouldRun|shouldRender|skipping|S)"
MEMBERS = [
    (r"beginRestartGroup\(", "startRestartGroup("),
    (r"(?:beginReplaceGroup|startGroup)\(", "startReplaceGroup("),
    (r"(?:skipGroup|V)\(\)", "skipToGroupEnd()"),
    (r"(?:getRememberedValue|N)\(\)", "rememberedValue()"),
    (r"(?:setRememberedValue|k0)\(", "updateRememberedValue("),
    (r"(?:hasInstanceChanged|h)\(", "changedInstance("),
    (r"(?:changedBoolean|changedInt|hasIntChanged|changedLong|changedValue|hasChanged|g|d|c|f)\(", "changed("),
    (r"(?:end|endGroup|q)\(false\)", "endReplaceGroup()"),
    (r"endGroup\(\)", "endReplaceGroup()"),
    (r"(?:end|endGroup|q)\(true\)", "endNode()"),
    (r"(?:startNode|beginReusableNode|n0)\(\)", "startReusableNode()"),
    (r"e0\(\)", "useNode()"),
    (r"k\(", "createNode("),
    (r"l\(\)", "endNode()"),
    (r"j\(", "consume("),
    (r"b0\(", "startReplaceGroup("),
    (r"c0\(", "startRestartGroup("),
    (r"s\(\)", "endRestartGroup()"),
    (r"(?:currentLocalMap|currentLocals|getCompositionLocalMap|currentCompositionLocalMap)\(\)",
     "getCurrentCompositionLocalMap()"),
    (r"defaultsInvalid\(\)", "getDefaultsInvalid()"),
    (r"(?:inserting|T)\b(?!\s*\()", "getInserting()"),
    (r"(?:compoundKeyHash|groupKeyHash|compoundKey|U)\b(?!\s*\()", "getCompositeKeyHashCode()"),
    (r"X\(\)", "startDefaults()"),
    (r"y\(\)", "getDefaultsInvalid()"),
    (r"r\(\)", "endDefaults()"),
    (r"Z\(", "startMovableGroup("),
]


def split_args(text, start):
    """The two top-level arguments of the call whose '(' is at text[start-1]; returns (a, b, end)."""
    depth, i, parts, last = 0, start, [], start
    while i < len(text):
        ch = text[i]
        if ch in "([{":
            depth += 1
        elif ch in ")]}":
            if depth == 0:
                parts.append(text[last:i])
                return parts, i
            depth -= 1
        elif ch == "," and depth == 0:
            parts.append(text[last:i])
            last = i + 1
        i += 1
    raise ValueError("unbalanced call")


def rewrite(path):
    text = open(path, encoding="utf-8").read()
    original = text
    in_unnamed = re.search(r"^package unnamed;", text, re.M) is not None
    notes = []
    needed = set()

    # composer variables: declarations and parameters of an alias type
    alias_re = "|".join(COMPOSER_ALIASES)
    names = set(re.findall(r"\b(?:%s)\s+(\w+)\s*[=;,)]" % alias_re, text))
    names |= set(re.findall(r"\((?:%s)\)\s*(\w+)\b" % alias_re, text)) - set(COMPOSER_ALIASES)
    if names:
        needed.add("androidx.compose.runtime.Composer")
        for alias in COMPOSER_ALIASES:
            if alias != "Composer":
                text = re.sub(r"\b%s\b" % alias, "Composer", text)
    for name in sorted(names):
        recv = r"\b%s\." % re.escape(name)
        # swapped shouldExecute(dirty & 1, condition) -> shouldExecute(condition, dirty & 1)
        pos = 0
        while True:
            m = re.compile(recv + SWAP + r"\(").search(text, pos)
            if not m:
                break
            parts, end = split_args(text, m.end())
            if len(parts) == 2:
                call = "%s.shouldExecute(%s, %s)" % (name, parts[1].strip(), parts[0].strip())
                text = text[:m.start()] + call + text[end + 1:]
                pos = m.start() + len(call)
            else:
                pos = m.end()
        for pattern, repl in MEMBERS:
            text, n = re.subn(recv + pattern, name + "." + repl, text)
            if n:
                notes.append("%s.%s x%d" % (name, repl, n))
    # restart scopes: x.updateScope = f; / x.block = f;
    text, n = re.subn(r"\b(\w+)\.(?:updateScope|block)\s*=\s*([^;]+);", r"\1.updateScope(\2);", text)
    if n:
        notes.append("updateScope(..) x%d" % n)
    # composable lambdas
    for alias in LAMBDA_ALIASES:
        text, n = re.subn(r"\bnew %s\(" % alias, "new ComposableLambdaImpl(", text)
        if n:
            needed.add("androidx.compose.runtime.internal.ComposableLambdaImpl")
    # types
    for alias, real in TYPE_MAP.items():
        simple = real.rsplit(".", 1)[1]
        if re.search(r"\b%s\b" % alias, text):
            if alias != simple:
                text = re.sub(r"\b%s\b" % alias, simple, text)
            needed.add(real)
    text = re.sub(r"\bUnit\.a\b", "Unit.INSTANCE", text)
    for alias, real in DECLARATION_MAP.items():
        outer = real.rsplit(".", 2)
        simple = real.rsplit(".", 1)[1] if not outer[1][0].isupper() else outer[1] + "." + outer[2]
        text, n = re.subn(r"\b%s(\s+\w+\s*[=;,)])" % alias, simple + r"\1", text)
        if n and not real.startswith("java.lang."):
            needed.add(real if not outer[1][0].isupper() else outer[0] + "." + outer[1])

    # imports: drop the unnamed aliases, add the real ones
    for alias in COMPOSER_ALIASES + list(TYPE_MAP):
        text = re.sub(r"^import unnamed\.%s;\n" % alias, "", text, flags=re.M)
    missing = sorted(r for r in needed if not re.search(r"^import %s;" % re.escape(r), text, re.M))
    if missing:
        block = "".join("import %s;\n" % r for r in missing)
        m = re.search(r"^package [\w.]+;\n", text, re.M)
        text = text[:m.end()] + "\n" + block + text[m.end():]
    if text != original:
        open(path, "w", encoding="utf-8").write(text)
    print("%s: %s%s" % (path, ", ".join(notes) or "types only", "" if in_unnamed else " (not in unnamed/)"))


if __name__ == "__main__":
    for p in sys.argv[1:]:
        rewrite(p)
