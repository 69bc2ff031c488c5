// Stands in for the web page host (the page URLs of config.properties), its images and the photo
// upload server (/graph/index.php), which keeps uploads in memory and serves them from the web host.
package stubs.backend;

import static stubs.backend.Backend.UPLOAD;
import static stubs.backend.Backend.WEB;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

final class WebRoutes {

    /** Salts of WebHelper.uploadPhoto's sign: type 2 (avatar) and the other types. */
    private static final String AVATAR_SALT = "SIGN_SALT_PLACEHOLDER_A";
    private static final String PHOTO_SALT = "SIGN_SALT_PLACEHOLDER_B";

    /** Segments a..g of each digit for the captcha image. */
    private static final int[] DIGITS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    private WebRoutes() {
    }

    static void register() {
        Backend.route(WEB, "/page/*", WebRoutes::page);
        Backend.route(WEB, "/img/*", WebRoutes::image);
        Backend.route(WEB, "/upload/*", WebRoutes::image);
        Backend.route(WEB, "/img/captcha", WebRoutes::captcha);
        Backend.route(UPLOAD, "/graph/index.php", WebRoutes::upload);
    }

    /** /page/about -> stubs/web/about.html; "${id}" in the page becomes the id parameter. */
    private static Object page(Request req) throws IOException {
        String name = req.path.substring("/page/".length());
        try (InputStream in = WebRoutes.class.getResourceAsStream("/stubs/web/" + name + ".html")) {
            if (name.contains("/") || in == null) {
                return new Backend.Raw(404, "text/plain", ("no page " + name).getBytes(StandardCharsets.UTF_8));
            }
            String id = req.str("id", "").replaceAll("[^0-9A-Za-z_-]", "");
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${id}", id);
            return new Backend.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An uploaded file, or for other /img/ paths a small picture coloured by its path. */
    private static Object image(Request req) throws IOException {
        byte[] upload = Backend.store().upload(req.path);
        if (upload != null) {
            String type = req.path.endsWith(".png") ? "image/png" : "image/jpeg";
            return new Backend.Raw(200, type, upload);
        }
        if (!req.path.startsWith("/img/")) {
            return new Backend.Raw(404, "text/plain", new byte[0]);
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x404040 | req.path.hashCode() & 0xbfbfbf));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        return png(image);
    }

    /** The image captcha: its digits drawn as seven-segment figures. */
    private static Object captcha(Request req) throws IOException {
        String code = Backend.store().imageCode(req.str("key"));
        if (code == null) {
            return new Backend.Raw(404, "text/plain", new byte[0]);
        }
        BufferedImage image = new BufferedImage(20 * code.length() + 8, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < code.length(); i++) {
            int x = 6 + 20 * i;
            int on = DIGITS[code.charAt(i) - '0'];
            int[][] segments = {{x, 4, 12, 3}, {x + 11, 4, 3, 14}, {x + 11, 17, 3, 15}, {x, 29, 12, 3},
                    {x - 1, 17, 3, 15}, {x - 1, 4, 3, 14}, {x, 16, 12, 3}};
            for (int s = 0; s < 7; s++) {
                if ((on >> s & 1) != 0) {
                    g.fillRect(segments[s][0], segments[s][1], segments[s][2], segments[s][3]);
                }
            }
        }
        g.dispose();
        return png(image);
    }

    private static Backend.Raw png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Backend.Raw(200, "image/png", out.toByteArray());
    }

    /**
     * Multipart photo + sign (md5 of type, salt, id) + uid + cfg (type); the reply is
     * {code, data {file, url}, error_msg} with the file's address on the web host.
     */
    private static Object upload(Request req) {
        String type = req.str("cfg", "");
        String uid = req.str("uid", "");
        String salt = "2".equals(type) ? AVATAR_SALT : PHOTO_SALT;
        JsonObject reply = new JsonObject();
        byte[] photo = req.files.get("photo");
        int code = 0;
        if (!Backend.md5(type + salt + uid).equals(req.str("sign"))) {
            code = 1;
            reply.addProperty("error_msg", "bad sign");
        } else if (photo == null || photo.length == 0) {
            code = 2;
            reply.addProperty("error_msg", "no photo");
        } else {
            String name = req.fileNames.get("photo").replaceAll("[^0-9A-Za-z._-]", "");
            String path = "/upload/" + uid + "/" + System.nanoTime() + "-" + name;
            Backend.store().putUpload(path, photo);
            JsonObject data = new JsonObject();
            data.addProperty("file", Backend.url(WEB, path));
            data.addProperty("url", Backend.url(WEB, path));
            reply.add("data", data);
        }
        // The avatar and post callers read "code", the post image caller "status".
        reply.addProperty("code", code);
        reply.addProperty("status", code);
        return reply;
    }
}
