/*
 * Builds an API document from a source text file and a template. The file name supplies the
 * location and the API name. JsonCodeGenerator renders the marked request and response JSON
 * sections as fields and fills them into the template's placeholders. The result is written to a
 * path built from pathTemplate, and its directories are created first.
 */
package codegen;

import com.telberen.ecloud.utils.Utils;

import java.io.File;

/**
 * 用于根据请求数据格式、响应数据格式，生成接口文档
 *
 */
public class DocGenerator {
    private String template;
    private String pathTemplate;
    /**
     * Passed to JsonCodeGenerator to pick the emitter: 0 Java, 1 C struct, 2 meta-info.
     */
    private int mode;
    public DocGenerator(String template, String pathTemplate, int mode)
    {
        this.template = template;
        this.pathTemplate = pathTemplate;
        this.mode = mode;
    }

    public boolean generate(File srcFile, String encoding)
    {
        String srcName = srcFile.getName();
        int dotPos = srcName.lastIndexOf(".");
        if (dotPos < 0) return false;
        String location = srcName.substring(0, dotPos);
        // For "a.b.login" the last dot splits location "a.b" from apiname "login"; a name without
        // a dot returns false.
        String apiname = srcName.substring(dotPos+1);

        String content = Utils.readTxtfile(srcFile);
        if (content == null) return false;

        String requestJson = Utils.getSubString(content, "=== request", "===");
        String responseJson = Utils.getSubString(content, "=== response", "===");
        String description = Utils.getSubString(content, "=== description", "===");

        // The template text that Utils.getSubStringFromLast takes from before the placeholder
        // becomes the prefix of every generated line.
        String extra = Utils.getSubStringFromLast(template, "\n", "${request-fields}");
        String ret = template;

        JsonCodeGenerator generator = new JsonCodeGenerator(this.mode);

        String retJson = generator.generate(apiname + "RequestData", requestJson, extra);
        ret = ret.replace("${name}", srcName);
        ret = ret.replace("${location}", location);
        ret = ret.replace("${apiname}", apiname);
        ret = ret.replace("${request-fields}", retJson);

        extra = Utils.getSubStringFromLast(template, "\n", "${response-fields}");
        retJson = generator.generate(apiname + "ResponseData", responseJson, extra);
        ret = ret.replace("${response-fields}", retJson);
        if (description != null) {
            ret = ret.replace("${description}", description);
        }

        String dstName = pathTemplate;
        // Dots in location become directory levels, so "a.b" maps to "a/b".
        dstName = dstName.replace("${location}", location.replace(".", "/"));
        dstName = dstName.replace("${apiname}", apiname);
        dstName = dstName.replace("${name}", srcName);

        String path = dstName.substring(0, dstName.lastIndexOf("/"));
        File pathDir = new File(path);
        if (!pathDir.exists()) pathDir.mkdirs();

        if (!Utils.saveTxtfile(dstName, ret, encoding))
        {
            return false;
        }

        return true;
    }
}
