package com.belvotec.hidoctor.secondarysales;

/**
 * Evaluates the secondary-sales formulas once their labels are replaced by values, for example
 * "10.0+5.0-3.0" gives 12. Supports + - * /, unary signs, decimals and parentheses, with the usual
 * precedence. An empty, unfinished or otherwise unreadable formula (such as one still holding a
 * label name) evaluates to 0.
 */
public class EvaluateString {

    public static double scriptEngineManager(String formula) {
        if (formula == null || formula.trim().isEmpty()) {
            return 0;
        }
        try {
            Parser parser = new Parser(formula);
            double value = parser.parseExpression();
            parser.skipSpaces();
            if (parser.pos != formula.length()) {
                return 0;
            }
            return value;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static class Parser {
        final String text;
        int pos;

        Parser(String text) {
            this.text = text;
        }

        void skipSpaces() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        boolean eat(char c) {
            skipSpaces();
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        double parseExpression() {
            double value = parseTerm();
            while (true) {
                if (eat('+')) {
                    value += parseTerm();
                } else if (eat('-')) {
                    value -= parseTerm();
                } else {
                    return value;
                }
            }
        }

        double parseTerm() {
            double value = parseFactor();
            while (true) {
                if (eat('*')) {
                    value *= parseFactor();
                } else if (eat('/')) {
                    value /= parseFactor();
                } else {
                    return value;
                }
            }
        }

        double parseFactor() {
            if (eat('+')) {
                return parseFactor();
            }
            if (eat('-')) {
                return -parseFactor();
            }
            if (eat('(')) {
                double value = parseExpression();
                if (!eat(')')) {
                    throw new IllegalArgumentException("Missing ) at " + pos);
                }
                return value;
            }
            skipSpaces();
            int start = pos;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.'
                    || ((text.charAt(pos) == 'E' || text.charAt(pos) == 'e') && pos > start)
                    || ((text.charAt(pos) == '-' || text.charAt(pos) == '+') && pos > start
                    && (text.charAt(pos - 1) == 'E' || text.charAt(pos - 1) == 'e')))) {
                pos++;
            }
            if (start == pos) {
                throw new IllegalArgumentException("Number expected at " + pos);
            }
            return Double.parseDouble(text.substring(start, pos));
        }
    }
}
