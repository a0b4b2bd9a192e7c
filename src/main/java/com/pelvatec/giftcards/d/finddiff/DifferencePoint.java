/*
 * Holds one circular point, an id with x, y and a radius, plus a flag that starts false and is
 * changed only through setDetected; the position and radius setters take decimal text and parse it
 * to int.
 */
package com.pelvatec.giftcards.d.finddiff;

public class DifferencePoint {

        private int id;
        private int x;
        private int y;
        private int radius;
        private boolean isDetected = false;

        public int getID() {
            return id;
        }

        public void setID(int ID) {
            this.id = ID;
        }

        public int getPosX() {
            return x;
        }

        /**
         * Integer.parseInt throws NumberFormatException on empty or non-integer text, e.g. "12"
         * gives 12 while "12.5" throws.
         */
        public void setPosX(String posX) {
            this.x = Integer.parseInt(posX);
        }

        public int getPosY() {
            return y;
        }

        public void setPosY(String posY) {
            this.y = Integer.parseInt(posY);
        }

        public int getRadius() {
            return radius;
        }

        public void setRadius(String radius) {
            this.radius = Integer.parseInt(radius);
        }

        public boolean isDetected() {
            return isDetected;
        }

        public void setDetected(boolean detected) {
            this.isDetected = detected;
        }
}
