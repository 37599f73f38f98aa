/*
 * Pretty-prints compact JSON in one pass over its characters. A level counter sets the four-space
 * indent, and an inString flag copies quoted text unchanged. Whitespace outside strings is dropped
 * and then rebuilt: a newline after each opener and comma, and before each closer. Empty objects
 * and arrays stay as {} or []. Input that isn't valid JSON is not rejected, only spaced out the
 * same way.
 */
package com.soldalix.wheatcalendar.utils;

/**
 * JSON文本处理
 */
public class JsonUtil {

    private static final String INDENT = "    ";

    /**
     * 把紧凑的JSON文本按层级换行缩进，字符串内的内容保持不变
     */
    public static String formatJson(String json) {
        StringBuilder builder = new StringBuilder();
        int level = 0;
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                builder.append(c);
                // A backslash copies the next character as well, so an escaped quote inside a
                // string does not end it.
                if (c == '\\' && i + 1 < json.length()) {
                    builder.append(json.charAt(++i));
                } else if (c == '"') {
                    inString = false;
                }
                continue;
            }
            switch (c) {
                case '"':
                    inString = true;
                    builder.append(c);
                    break;
                case '{':
                case '[':
                    builder.append(c);
                    // Looks past whitespace, so "{ }" is written as {} without raising the level.
                    char next = nextNonBlank(json, i + 1);
                    if (next == '}' || next == ']') {
                        // 空对象或空数组不换行
                        break;
                    }
                    level++;
                    newLine(builder, level);
                    break;
                case '}':
                case ']':
                    // When the last output is the opener itself, the empty case above skipped
                    // level++, so level is not lowered here either and stays balanced.
                    char last = builder.length() > 0 ? builder.charAt(builder.length() - 1) : 0;
                    if (last != '{' && last != '[') {
                        level--;
                        newLine(builder, level);
                    }
                    builder.append(c);
                    break;
                case ',':
                    builder.append(c);
                    newLine(builder, level);
                    break;
                case ':':
                    builder.append(": ");
                    break;
                // Original spacing outside strings is thrown away, so output spacing comes only
                // from newLine and the ": " after keys.
                case ' ':
                case '\t':
                case '\n':
                case '\r':
                    break;
                default:
                    builder.append(c);
                    break;
            }
        }
        return builder.toString();
    }

    private static char nextNonBlank(String json, int start) {
        for (int i = start; i < json.length(); i++) {
            char c = json.charAt(i);
            if (!Character.isWhitespace(c)) {
                return c;
            }
        }
        // 0 stands for end of input, so a trailing opener still starts a new indented line.
        return 0;
    }

    private static void newLine(StringBuilder builder, int level) {
        builder.append('\n');
        for (int i = 0; i < level; i++) {
            builder.append(INDENT);
        }
    }
}
