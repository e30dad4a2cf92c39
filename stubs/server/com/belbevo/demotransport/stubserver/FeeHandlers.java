/*
 * Serves the fee routes from shared in-memory tables, computing dues, late fines, receipts and the
 * admin's day totals afresh on every call. A payment's date is today minus its "daysago" count, so
 * the same rows move across days as the clock advances. Online payment needs two calls in order.
 * initiate appends an order to "fee_orders" with the summed payable rows, plus fines, less the
 * advance. update then turns that order's rows into payments under one new receipt number, but
 * only for a recognised success code and an amount within 0.005 of the order's; repeating it on a
 * paid order returns the same receipt.
 */
package com.belbevo.demotransport.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import static com.belbevo.demotransport.stubserver.Records.first;
import static com.belbevo.demotransport.stubserver.Records.matches;
import static com.belbevo.demotransport.stubserver.Records.nextId;
import static com.belbevo.demotransport.stubserver.Records.obj;
import static com.belbevo.demotransport.stubserver.Records.text;
import static com.belbevo.demotransport.stubserver.SchoolServer.table;

/**
 * Part of the stand-in school server: the fee area. The school's fee plan is "fee_installments"
 * (each with a due date, a late fine and its fee heads, each head under a fee template of
 * "fee_templates"); what students paid is "fee_payments" (one row per head paid, grouped by receipt
 * number, dated "daysago" days before today). Fee details, receipts, the admin's week and today's
 * fees are computed from these. An online payment is started as an order ("fee_orders", with the
 * school's gateway from "fee_gateways") and recorded as paid only when the gateway's result that
 * the app passes on says so and its amount is the order's. Sales items are "sales_items".
 */
final class FeeHandlers {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private FeeHandlers() {
    }

    static void register(Router router) {
        router.get("/mobapps/studentfeedata", FeeHandlers::feeDetails);
        router.get("/mobile/StudentFeeReceipts", FeeHandlers::receipts);
        router.get("/fee/receipt", FeeHandlers::receiptPage);
        router.get("/mobapps/sale_item_data", FeeHandlers::salesItems);
        router.get("/mobapps/MobileOnlineFeePayment", FeeHandlers::onlinePayment);
        router.get("/mobile/MobileOnlineFeePaymentTemplateWise", FeeHandlers::onlinePaymentByTemplate);
        router.post("/mobapps/AndroidOnlineFeeInitiate", FeeHandlers::initiate);
        router.post("/mobapps/UpdateMobileOnlineFeePayment", FeeHandlers::update);
        router.get("/mobile/BilldeskHashKey", FeeHandlers::billdeskMessage);
        router.get("/mobapps/MobileFeeSummaryReport", FeeHandlers::weekSummary);
        router.get("/mobapps/management/todayfee", FeeHandlers::todayFees);
    }

    // ---- records ----

    private static JsonObject student(String field, String value) {
        return first(table("students"), field, value);
    }

    private static LocalDate paidOn(JsonObject payment) {
        return LocalDate.now().minusDays(Long.parseLong(text(payment, "daysago")));
    }

    private static double amount(JsonObject record, String field) {
        String value = text(record, field);
        return value == null || value.trim().isEmpty() ? 0 : Double.parseDouble(value.trim());
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** What the student paid on one head of one installment. */
    private static double paid(String studentId, String installmentId, String head) {
        double sum = 0;
        for (JsonElement element : table("fee_payments")) {
            JsonObject payment = element.getAsJsonObject();
            if (matches(payment, "studentid", studentId) && matches(payment, "installmentid", installmentId)
                    && matches(payment, "head", head)) sum += amount(payment, "amount");
        }
        return sum;
    }

    private static boolean overdue(JsonObject installment) {
        return LocalDate.now().isAfter(LocalDate.parse(text(installment, "duedate"), DAY));
    }

    // ---- fee details and receipts ----

    /** FeeInfoDomain: per installment its totals and heads, the late fines, the whole year's sums. */
    static Object feeDetails(Request request) {
        JsonObject student = student("studentid", request.value("studentid"));
        if (student == null) return obj("status", "fail");
        String studentId = text(student, "studentid");
        JsonArray installments = new JsonArray();
        JsonArray fines = new JsonArray();
        double yearTotal = 0, yearPaid = 0;
        for (JsonElement element : table("fee_installments")) {
            JsonObject installment = element.getAsJsonObject();
            double total = 0, paid = 0;
            JsonArray heads = new JsonArray();
            for (JsonElement h : installment.getAsJsonArray("heads")) {
                JsonObject head = h.getAsJsonObject();
                double headPaid = paid(studentId, text(installment, "id"), text(head, "name"));
                total += amount(head, "amount");
                paid += headPaid;
                heads.add(obj("name", text(head, "name"), "dueamount", amount(head, "amount"), "carryforward", headPaid));
            }
            double fine = total > paid && overdue(installment) ? amount(installment, "latefine") : 0;
            installments.add(obj("installmentname", text(installment, "name"), "duedate", text(installment, "duedate"),
                    "totalamount", total, "paidamount", paid, "dueamount", total - paid, "latefine", fine,
                    "installmentdetails", heads));
            if (fine > 0) fines.add(obj("installmentname", text(installment, "name"), "latefine", fine));
            yearTotal += total;
            yearPaid += paid;
        }
        JsonArray year = new JsonArray();
        year.add(obj("installmentname", "Total", "totalamount", yearTotal, "paidamount", yearPaid, "dueamount", yearTotal - yearPaid));
        return obj("feedata", year, "finearray", fines, "feeinstallmentarray", installments, "date", LocalDate.now().format(DAY));
    }

    /** FeeReceiptModel: one row per receipt number of the student, newest first. */
    static Object receipts(Request request) {
        JsonObject student = student("studentprofileid", request.value("studentprofileid"));
        JsonArray rows = new JsonArray();
        if (student == null) return obj("data", rows);
        Map<String, JsonObject> byReceipt = new LinkedHashMap<>();
        for (JsonElement element : table("fee_payments")) {
            JsonObject payment = element.getAsJsonObject();
            if (!matches(payment, "studentid", text(student, "studentid"))) continue;
            String receiptNo = text(payment, "receiptno");
            JsonObject row = byReceipt.get(receiptNo);
            if (row == null) {
                row = obj("receiptno", receiptNo, "date", paidOn(payment).format(DAY), "paymenttype", text(payment, "paymenttype"),
                        "payable_amount", money(0), "receipt_print_path", "fee/receipt?receiptno=" + receiptNo);
                byReceipt.put(receiptNo, row);
            }
            row.addProperty("payable_amount", money(amount(row, "payable_amount") + amount(payment, "amount")));
        }
        List<JsonObject> list = new ArrayList<>(byReceipt.values());
        for (int i = list.size() - 1; i >= 0; i--) rows.add(list.get(i));
        return obj("data", rows);
    }

    /** The receipt's page (receipt_print_path): its number, date, payment type, each head paid and the total. */
    static Object receiptPage(Request request) {
        StringBuilder heads = new StringBuilder();
        JsonObject receipt = null;
        double total = 0;
        for (JsonElement element : table("fee_payments")) {
            JsonObject payment = element.getAsJsonObject();
            if (!matches(payment, "receiptno", request.value("receiptno"))) continue;
            receipt = payment;
            heads.append("<tr><td>").append(text(payment, "head")).append("</td><td>")
                    .append(money(amount(payment, "amount"))).append("</td></tr>");
            total += amount(payment, "amount");
        }
        if (receipt == null) throw new NoSuchElementException("No such receipt: " + request.value("receiptno"));
        return "<html><body><h1>Receipt No: " + text(receipt, "receiptno") + "</h1><p>Date: " + paidOn(receipt).format(DAY)
                + "<br>Payment type: " + text(receipt, "paymenttype") + "</p><table>" + heads
                + "<tr><th>Total</th><th>" + money(total) + "</th></tr></table></body></html>";
    }

    /** SalesItemModel: the items sold to the student (studentid here is the student profile id). */
    static Object salesItems(Request request) {
        return obj("itemlist", Records.where(table("sales_items"), "studentprofileid", request.value("studentid")));
    }

    // ---- online payment ----

    /** The fee answer of OnlineFeePaymentActivity for the heads of one template, or of all (null). */
    private static JsonObject paymentAnswer(JsonObject student, String template) {
        String studentId = text(student, "studentid");
        JsonArray names = new JsonArray();
        JsonArray details = new JsonArray();
        JsonObject data = new JsonObject();
        JsonArray fines = new JsonArray();
        for (JsonElement element : table("fee_installments")) {
            JsonObject installment = element.getAsJsonObject();
            String id = text(installment, "id");
            double due = 0;
            JsonArray cycle = new JsonArray();
            for (JsonElement h : installment.getAsJsonArray("heads")) {
                JsonObject head = h.getAsJsonObject();
                if (template != null && !matches(head, "template", template)) continue;
                double headPaid = paid(studentId, id, text(head, "name"));
                double headDue = amount(head, "amount") - headPaid;
                if (headDue <= 0) continue;
                due += headDue;
                cycle.add(obj("periodname", text(installment, "name"), "feeperiodid_key", id, "name", text(head, "name"),
                        "feecomponentid_key", text(head, "name"), "actualfeeamount", money(amount(head, "amount")),
                        "paidamount", money(headPaid), "payableamount", money(headDue)));
            }
            if (due <= 0) continue;
            names.add(text(installment, "name"));
            details.add(obj("id", id, "name", text(installment, "name")));
            data.add(text(installment, "name"), obj("paidamount", money(due), "feecycle", cycle));
            if (overdue(installment)) {
                long days = ChronoUnit.DAYS.between(LocalDate.parse(text(installment, "duedate"), DAY), LocalDate.now());
                fines.add(obj("finename", "Late fine " + text(installment, "name"), "finapayable", money(amount(installment, "latefine")),
                        "duedays", String.valueOf(days), "installmentid", id));
            }
        }
        JsonObject advance = first(table("fee_advances"), "studentid", studentId);
        return obj("installment_array", names, "installment_detail_array", details, "installment_data", data,
                "fee_json", obj("finearray", fines), "advance_amount", advance == null ? "0" : text(advance, "amount"));
    }

    static Object onlinePayment(Request request) {
        JsonObject student = student("studentid", request.value("studentid"));
        return student == null ? obj("status", "fail") : paymentAnswer(student, null);
    }

    /** The templates the student still owes under, each with its own fee answer beside the list. */
    static Object onlinePaymentByTemplate(Request request) {
        JsonObject student = student("studentid", request.value("studentid"));
        if (student == null) return obj("status", "fail");
        JsonObject answer = new JsonObject();
        JsonArray templates = new JsonArray();
        for (JsonElement element : table("fee_templates")) {
            JsonObject template = element.getAsJsonObject();
            JsonObject fees = paymentAnswer(student, text(template, "code"));
            if (fees.getAsJsonArray("installment_array").size() == 0) continue;
            templates.add(obj("template_code", text(template, "code"), "template_name", text(template, "name")));
            answer.add("template_fee_json_" + text(template, "code"), fees);
        }
        answer.add("data", templates);
        return answer;
    }

    /**
     * Starts an order for the rows the app sends in "data": the amount is what the rows say is
     * payable, fines added and the advance taken off; the answer carries the school's gateway.
     */
    static Object initiate(Request request) {
        JsonObject data = new JsonParser().parse(request.param("data")).getAsJsonObject();
        JsonObject student = student("userid", text(data, "user_id"));
        if (student == null) {
            JsonObject user = first(table("users"), "userid", text(data, "user_id"));
            JsonArray ids = user == null ? null : user.getAsJsonArray("studentids");
            student = ids == null || ids.size() == 0 ? null : student("studentid", ids.get(0).getAsString());
        }
        JsonArray cycle = data.has("fee_cycle") && data.get("fee_cycle").isJsonArray() ? data.getAsJsonArray("fee_cycle") : new JsonArray();
        if (student == null || cycle.size() == 0) return obj("status", "fail");
        double total = 0;
        for (JsonElement row : cycle) total += amount(row.getAsJsonObject(), "payableamount");
        if (data.has("fine_array") && data.get("fine_array").isJsonArray()) {
            for (JsonElement row : data.getAsJsonArray("fine_array")) total += amount(row.getAsJsonObject(), "finapayable");
        }
        total -= amount(data, "advance_amount");
        String orderId = "ORD" + (1000 + nextId(table("fee_orders"), "id"));
        JsonObject order = obj("id", nextId(table("fee_orders"), "id"), "orderid", orderId, "studentid", text(student, "studentid"),
                "amount", money(total), "status", "initiated", "fee_cycle", cycle, "mobileno", text(data, "mobile_no"),
                "email", text(data, "email"));
        table("fee_orders").add(order);
        JsonObject gateway = first(table("fee_gateways"), "schoolid", "1");
        JsonObject settings = gateway == null ? new JsonObject() : gateway.deepCopy();
        settings.remove("schoolid");
        return obj("transaction_id", orderId, "amount", money(total), "customer_id", "CUST" + text(student, "studentid"),
                "checksumhash", checksum(orderId + "|" + money(total)), "merchant_unique_ref", text(student, "enrollmentno"),
                "data", settings);
    }

    /** The success codes that the gateways give back: Paytm 01, EBS 0, Atom Ok, PayU success. */
    private static boolean paidCode(String code) {
        return code != null && (code.equals("01") || code.equals("0") || code.equalsIgnoreCase("Ok") || code.equalsIgnoreCase("success"));
    }

    /**
     * Verifies the gateway's result for an order: paid only with a success code and the order's
     * amount, once. A paid order's rows become payments under a new receipt.
     */
    static Object update(Request request) {
        JsonObject order = first(table("fee_orders"), "orderid", request.value("ORDERID"));
        if (order == null) return obj("status", "fail", "redirect_path", "");
        if (matches(order, "status", "paid")) return obj("status", "success", "redirect_path", "fee/receipt?receiptno=" + text(order, "receiptno"));
        String sentAmount = request.value("TXNAMOUNT");
        boolean amountMatches = sentAmount != null && Math.abs(Double.parseDouble(sentAmount) - amount(order, "amount")) < 0.005;
        if (!paidCode(request.value("RESPCODE")) || !amountMatches) {
            order.addProperty("status", "failed");
            return obj("status", "fail", "redirect_path", "");
        }
        String receiptNo = "R-" + (2000 + nextId(table("fee_orders"), "id") + table("fee_payments").size());
        for (JsonElement element : order.getAsJsonArray("fee_cycle")) {
            JsonObject row = element.getAsJsonObject();
            table("fee_payments").add(obj("studentid", text(order, "studentid"), "installmentid", text(row, "feeperiodid_key"),
                    "head", text(row, "name"), "amount", amount(row, "payableamount"), "receiptno", receiptNo,
                    "daysago", 0, "paymenttype", "Online"));
        }
        order.addProperty("status", "paid");
        order.addProperty("receiptno", receiptNo);
        return obj("status", "success", "redirect_path", "fee/receipt?receiptno=" + receiptNo);
    }

    /** BillDesk's request message: the fields the app sends, joined by "|", with their checksum. */
    static Object billdeskMessage(Request request) {
        String message = String.join("|", value(request, "MerchantID"), value(request, "CustomerID"), "NA", value(request, "TxnAmount"),
                "NA", "NA", "NA", value(request, "CurrencyType"), "NA", value(request, "TypeField1"), value(request, "SecurityID"),
                "NA", "NA", value(request, "TypeField2"), value(request, "AdditionalInfo1"), value(request, "AdditionalInfo2"),
                value(request, "AdditionalInfo3"), value(request, "AdditionalInfo4"), "NA", "NA", "NA", value(request, "RU"));
        return message + "|" + checksum(message);
    }

    private static String value(Request request, String name) {
        String value = request.value(name);
        return value == null ? "NA" : value;
    }

    private static String checksum(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- admin ----

    /** AdminFeeAdmissionArray: the seven days up to todate, and per payment type the day sums. */
    static Object weekSummary(Request request) {
        LocalDate to = request.value("todate") == null ? LocalDate.now() : LocalDate.parse(request.value("todate"), DAY);
        JsonArray days = new JsonArray();
        Map<String, double[]> byType = new LinkedHashMap<>();
        for (int i = 0; i < 7; i++) days.add(to.minusDays(6 - i).format(DateTimeFormatter.ofPattern("dd-MM")));
        for (JsonElement element : table("fee_payments")) {
            JsonObject payment = element.getAsJsonObject();
            long index = 6 - ChronoUnit.DAYS.between(paidOn(payment), to);
            if (index < 0 || index > 6) continue;
            byType.computeIfAbsent(text(payment, "paymenttype"), k -> new double[7])[(int) index] += amount(payment, "amount");
        }
        JsonArray series = new JsonArray();
        for (Map.Entry<String, double[]> entry : byType.entrySet()) {
            JsonArray values = new JsonArray();
            for (double value : entry.getValue()) values.add(money(value));
            series.add(obj("name", entry.getKey(), "data", values));
        }
        return obj("category_array", days, "admission_array", series);
    }

    /** AdminFeePaymentDetails: today's payments summed per fee head. */
    static Object todayFees(Request request) {
        Map<String, Double> byHead = new LinkedHashMap<>();
        for (JsonElement element : table("fee_payments")) {
            JsonObject payment = element.getAsJsonObject();
            if (paidOn(payment).equals(LocalDate.now())) byHead.merge(text(payment, "head"), amount(payment, "amount"), Double::sum);
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Double> entry : byHead.entrySet()) rows.add(obj("name", entry.getKey(), "amount", money(entry.getValue())));
        return obj("payment_array", rows);
    }
}
