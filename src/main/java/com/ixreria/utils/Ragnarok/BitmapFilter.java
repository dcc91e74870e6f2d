/*
 * Applies one of the numbered image styles by working on a row-major array of ARGB ints.
 * changeStyle copies the pixels out, apply picks the style and returns a new array, and
 * changeStyle writes that array into a new ARGB_8888 bitmap. The blur styles share convolve
 * through boxBlur and gaussian. Every style uses the colour helpers r, g, b, lum and rgb.
 */
package com.ixreria.utils.Ragnarok;

import android.graphics.Bitmap;

/**
 * 图片滤镜: changeStyle(bitmap, style, options...) returns a new bitmap, the source is left as it is.
 * Styles: 1 gray, 2 relief, 3 average blur (radius), 4 oil (radius), 5 neon (r, g, b), 6 pixelate
 * (block size), 7 tv, 8 invert, 9 block (black and white), 10 old, 11 sharpen, 12 light (centre x,
 * centre y, radius), 13 lomo (radius kept bright), 14 hdr, 15 gaussian blur (sigma), 16 soft glow
 * (sigma), 17 sketch, 18 motion blur (distance, angle in radians), 19 gotham.
 */
public class BitmapFilter {

	public static Bitmap changeStyle(Bitmap bitmap, int styleNo, Object... options) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] p = new int[w * h];
		bitmap.getPixels(p, 0, w, 0, 0, w, h);
		int[] out = apply(p, w, h, styleNo, options);
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(out, 0, w, 0, 0, w, h);
		return result;
	}

	private static double arg(Object[] options, int i, double fallback) {
		// Options are read by position as any Number. A missing option takes the fallback, and a
		// non-Number throws ClassCastException.
		return options != null && options.length > i ? ((Number) options[i]).doubleValue() : fallback;
	}

	private static int[] apply(int[] p, int w, int h, int style, Object[] o) {
		int[] out = new int[p.length];
		switch (style) {
		case 2: // relief: difference with the upper-left neighbour, on grey 128
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					// The neighbour index is clamped at the top and left edges, so the corner
					// pixel meets itself and becomes grey 128. A red of 200 over a neighbour's 150
					// gives 178.
					int c = p[y * w + x], n = p[Math.max(0, y - 1) * w + Math.max(0, x - 1)];
					out[y * w + x] = rgb(r(c) - r(n) + 128, g(c) - g(n) + 128, b(c) - b(n) + 128);
				}
			}
			return out;
		case 3:
			return boxBlur(p, w, h, (int) arg(o, 0, 5));
		case 4:
			return oil(p, w, h, (int) arg(o, 0, 5));
		case 5: { // neon: edges in the given colour
			int[] edge = edges(p, w, h);
			for (int i = 0; i < p.length; i++) {
				// Each colour option is scaled by edge strength, so flat areas turn black and a
				// full-strength edge shows the given colour.
				out[i] = rgb((int) (arg(o, 0, 255) * edge[i] / 255), (int) (arg(o, 1, 255) * edge[i] / 255), (int) (arg(o, 2, 255) * edge[i] / 255));
			}
			return out;
		}
		case 6:
			return pixelate(p, w, h, 0, 0, w, h, (int) arg(o, 0, 10));
		case 7: // tv: scan lines
			for (int i = 0; i < p.length; i++) {
				int c = p[i];
				// i / w is the row number; odd rows are halved in brightness.
				out[i] = (i / w) % 2 == 0 ? c : rgb(r(c) / 2, g(c) / 2, b(c) / 2);
			}
			return out;
		case 11: { // sharpen: 5c - the four neighbours
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					int c = p[y * w + x];
					int[] n = {p[y * w + Math.max(0, x - 1)], p[y * w + Math.min(w - 1, x + 1)], p[Math.max(0, y - 1) * w + x], p[Math.min(h - 1, y + 1) * w + x]};
					// In a flat area, 5v minus four neighbours of v gives v back, so only edges
					// change.
					int rr = 5 * r(c), gg = 5 * g(c), bb = 5 * b(c);
					for (int k : n) {
						rr -= r(k);
						gg -= g(k);
						bb -= b(k);
					}
					out[y * w + x] = rgb(rr, gg, bb);
				}
			}
			return out;
		}
		case 12: { // light: brighter towards the centre of the circle
			double cx = arg(o, 0, w / 2), cy = arg(o, 1, h / 2), radius = arg(o, 2, Math.min(w, h) / 2);
			for (int i = 0; i < p.length; i++) {
				double d = Math.hypot(i % w - cx, i / w - cy);
				// Up to 150 is added at the centre, falling linearly to 0 at the radius, so a
				// pixel halfway out gains 75.
				int add = d < radius ? (int) (150 * (1 - d / radius)) : 0;
				out[i] = rgb(r(p[i]) + add, g(p[i]) + add, b(p[i]) + add);
			}
			return out;
		}
		case 13: { // lomo: darker outside the radius, with more contrast
			double radius = arg(o, 0, w / 2), far = Math.hypot(w / 2.0, h / 2.0);
			for (int i = 0; i < p.length; i++) {
				double d = Math.hypot(i % w - w / 2.0, i / w - h / 2.0);
				// Outside the radius the factor fades linearly to 0 at the corner distance far.
				// Math.max(1, far - radius) keeps the divisor positive when the radius reaches the
				// corners.
				double k = d <= radius ? 1 : Math.max(0, 1 - (d - radius) / Math.max(1, far - radius));
				int c = p[i];
				out[i] = rgb((int) (contrast(r(c), 1.2) * k), (int) (contrast(g(c), 1.2) * k), (int) (contrast(b(c), 1.2) * k));
			}
			return out;
		}
		case 14: { // hdr: local contrast, the picture minus its blur added back
			int[] blur = boxBlur(p, w, h, 4);
			for (int i = 0; i < p.length; i++) {
				int c = p[i], s = blur[i];
				// Doubling the pixel and subtracting its blur leaves flat areas as they are and
				// strengthens detail.
				out[i] = rgb(2 * r(c) - r(s), 2 * g(c) - g(s), 2 * b(c) - b(s));
			}
			return out;
		}
		case 15:
			return gaussian(p, w, h, arg(o, 0, 1.2));
		case 16: { // soft glow: screen the blurred picture over it
			int[] blur = gaussian(p, w, h, 4 * arg(o, 0, 0.6));
			for (int i = 0; i < p.length; i++) {
				// Screen blending only brightens: 100 screened with 100 gives 255 - 155 * 155 /
				// 255 = 161.
				out[i] = rgb(screen(r(p[i]), r(blur[i])), screen(g(p[i]), g(blur[i])), screen(b(p[i]), b(blur[i])));
			}
			return out;
		}
		case 17: { // sketch: colour dodge of the grey picture with its blurred negative
			int[] gray = new int[p.length];
			for (int i = 0; i < p.length; i++) {
				int l = lum(p[i]);
				// The grey negative is blurred next; a pixel of brightness 100 becomes 155.
				gray[i] = rgb(255 - l, 255 - l, 255 - l);
			}
			int[] blur = gaussian(gray, w, h, 3);
			for (int i = 0; i < p.length; i++) {
				int l = lum(p[i]), inv = r(blur[i]);
				// This is a colour dodge. In flat areas inv equals 255 - l, so l * 255 / l gives
				// white and only edges stay dark. The inv == 255 test avoids dividing by zero.
				int v = inv == 255 ? 255 : Math.min(255, l * 255 / (255 - inv));
				out[i] = rgb(v, v, v);
			}
			return out;
		}
		case 18: { // motion blur: the mean along a line
			// At least one sample is taken, so dividing by dist never divides by zero.
			int dist = Math.max(1, (int) arg(o, 0, 10));
			double angle = arg(o, 1, 0), dx = Math.cos(angle), dy = Math.sin(angle);
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					int rr = 0, gg = 0, bb = 0;
					for (int k = 0; k < dist; k++) {
						// Samples run from the pixel along the angle, where 0 points right and
						// pi/2 points down; each position is truncated and clamped to the image.
						int sx = Math.min(w - 1, Math.max(0, (int) (x + k * dx)));
						int sy = Math.min(h - 1, Math.max(0, (int) (y + k * dy)));
						int c = p[sy * w + sx];
						rr += r(c);
						gg += g(c);
						bb += b(c);
					}
					out[y * w + x] = rgb(rr / dist, gg / dist, bb / dist);
				}
			}
			return out;
		}
		default: // per pixel styles
			for (int i = 0; i < p.length; i++) {
				int c = p[i], rr = r(c), gg = g(c), bb = b(c), l = lum(c);
				switch (style) {
				case 1:
					out[i] = rgb(l, l, l);
					break;
				case 8:
					out[i] = rgb(255 - rr, 255 - gg, 255 - bb);
					break;
				case 9:
					// Brightness above 127 turns white and everything else turns black.
					out[i] = l > 127 ? 0xFFFFFFFF : 0xFF000000;
					break;
				case 10: // 怀旧 (sepia)
					// Sums above 255 are clamped by rgb, so bright pixels saturate.
					out[i] = rgb((int) (.393 * rr + .769 * gg + .189 * bb), (int) (.349 * rr + .686 * gg + .168 * bb), (int) (.272 * rr + .534 * gg + .131 * bb));
					break;
				case 19: // gotham: less colour, more contrast, cold
					// Each channel moves halfway toward grey and is stretched by 1.3 around 128,
					// and blue then gains 20.
					out[i] = rgb(contrast((rr + l) / 2, 1.3), contrast((gg + l) / 2, 1.3), contrast((bb + l) / 2, 1.3) + 20);
					break;
				default:
					// Unknown style numbers copy the pixel, alpha included.
					out[i] = c;
					break;
				}
			}
			return out;
		}
	}

	/** Block-wise colour of the block's centre, inside the rectangle (left, top, right, bottom). */
	static int[] pixelate(int[] p, int w, int h, int left, int top, int right, int bottom, int size) {
		// Cloning keeps pixels outside the rectangle unchanged.
		int[] out = p.clone();
		size = Math.max(1, size);
		for (int by = top; by < bottom; by += size) {
			for (int bx = left; bx < right; bx += size) {
				// Each block takes the pixel at its centre, clamped into the rectangle: with size
				// 10, the block from 0 to 9 uses pixel 5.
				int c = p[Math.min(bottom - 1, by + size / 2) * w + Math.min(right - 1, bx + size / 2)];
				for (int y = by; y < Math.min(bottom, by + size); y++) {
					for (int x = bx; x < Math.min(right, bx + size); x++) {
						out[y * w + x] = c;
					}
				}
			}
		}
		return out;
	}

	private static int[] boxBlur(int[] p, int w, int h, int radius) {
		// Every weight is 1 / (2r + 1); a negative radius gives a single tap that copies the
		// image.
		double[] kernel = new double[2 * Math.max(0, radius) + 1];
		java.util.Arrays.fill(kernel, 1.0 / kernel.length);
		// Rows are blurred first, then columns; the two one-dimensional passes together make the
		// square box blur.
		return convolve(convolve(p, w, h, kernel, true), w, h, kernel, false);
	}

	private static int[] gaussian(int[] p, int w, int h, double sigma) {
		// Three sigmas cover nearly the whole bell: sigma 1.2 gives radius 4, which is 9 taps.
		int radius = (int) Math.ceil(3 * sigma);
		double[] kernel = new double[2 * radius + 1];
		double sum = 0;
		for (int i = -radius; i <= radius; i++) {
			kernel[i + radius] = Math.exp(-i * i / (2 * sigma * sigma));
			sum += kernel[i + radius];
		}
		for (int i = 0; i < kernel.length; i++) {
			// Normalising makes the weights sum to 1, so blurring keeps the overall brightness.
			kernel[i] /= sum;
		}
		return convolve(convolve(p, w, h, kernel, true), w, h, kernel, false);
	}

	/** One-dimensional convolution along rows or columns, edges repeated. */
	private static int[] convolve(int[] p, int w, int h, double[] kernel, boolean horizontal) {
		int[] out = new int[p.length];
		int radius = kernel.length / 2;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				double rr = 0, gg = 0, bb = 0;
				for (int k = -radius; k <= radius; k++) {
					int sx = horizontal ? Math.min(w - 1, Math.max(0, x + k)) : x;
					int sy = horizontal ? y : Math.min(h - 1, Math.max(0, y + k));
					int c = p[sy * w + sx];
					double f = kernel[k + radius];
					rr += f * r(c);
					gg += f * g(c);
					bb += f * b(c);
				}
				// Each channel sum is rounded and then clamped by rgb.
				out[y * w + x] = rgb((int) Math.round(rr), (int) Math.round(gg), (int) Math.round(bb));
			}
		}
		return out;
	}

	/** 油画: each pixel takes the mean colour of the most common brightness level around it. */
	private static int[] oil(int[] p, int w, int h, int radius) {
		int levels = 20;
		int[] out = new int[p.length];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int[] count = new int[levels], rs = new int[levels], gs = new int[levels], bs = new int[levels];
				for (int sy = Math.max(0, y - radius); sy <= Math.min(h - 1, y + radius); sy++) {
					for (int sx = Math.max(0, x - radius); sx <= Math.min(w - 1, x + radius); sx++) {
						// lum * 19 / 255 maps brightness onto levels 0 to 19, with 255 landing on
						// 19.
						int c = p[sy * w + sx], l = lum(c) * (levels - 1) / 255;
						count[l]++;
						rs[l] += r(c);
						gs[l] += g(c);
						bs[l] += b(c);
					}
				}
				int best = 0;
				// The strict > keeps the lower level on a tie.
				for (int l = 1; l < levels; l++) {
					if (count[l] > count[best]) {
						best = l;
					}
				}
				// count[best] is at least 1, because the pixel itself lies in its own window.
				out[y * w + x] = rgb(rs[best] / count[best], gs[best] / count[best], bs[best] / count[best]);
			}
		}
		return out;
	}

	/** Gradient strength (0..255) of the brightness. */
	private static int[] edges(int[] p, int w, int h) {
		int[] e = new int[p.length];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int l = lum(p[y * w + x]);
				int gx = lum(p[y * w + Math.min(w - 1, x + 1)]) - l;
				int gy = lum(p[Math.min(h - 1, y + 1) * w + x]) - l;
				// Forward differences to the right and below are zero at the far edges. A gx of 30
				// and a gy of 40 give length 50, which is doubled to 100 and capped at 255.
				e[y * w + x] = Math.min(255, 2 * (int) Math.hypot(gx, gy));
			}
		}
		return e;
	}

	private static int contrast(int v, double k) {
		// Stretches the distance from 128 by k: with k at 1.2, 200 becomes 217.
		return (int) ((v - 128) * k + 128);
	}

	private static int screen(int a, int b) {
		return 255 - (255 - a) * (255 - b) / 255;
	}

	static int r(int c) {
		return (c >> 16) & 0xFF;
	}

	static int g(int c) {
		return (c >> 8) & 0xFF;
	}

	static int b(int c) {
		return c & 0xFF;
	}

	private static int lum(int c) {
		// The integer weights sum to 100, so white stays 255.
		return (r(c) * 30 + g(c) * 59 + b(c) * 11) / 100;
	}

	private static int clamp(int v) {
		return v < 0 ? 0 : v > 255 ? 255 : v;
	}

	static int rgb(int r, int g, int b) {
		// Alpha is always forced to 255, so every style that builds pixels here loses
		// transparency.
		return 0xFF000000 | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
	}
}
