<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://cj.com/sorted" prefix="s" %>
<%!
	public static class fruit {
		private final int id;
		private final String name;

		public fruit(int id, String name) {
			this.id = id;
			this.name = name;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
%>
<%
	java.util.List<fruit> fruits = new java.util.ArrayList<fruit>();
	fruits.add(new fruit(1, "Apple"));
	fruits.add(new fruit(2, "Banana"));
	fruits.add(new fruit(3, "Cherry"));
	request.setAttribute("fruits", fruits);
%>
<html>
<head><title>Sorted lists</title></head>
<body>
<form action="index.jsp">
<p>Fruit, most liked first:</p>
<s:sortedList name="fruit" size="6" source="${fruits}" option="name" value="id">
	<s:option value="4">Damson</s:option>
	<s:option value="5" selected="true">Elderberry</s:option>
</s:sortedList>
<p>Days to work, first day first:</p>
<s:sortedList name="day" id="days" size="3">
	<s:option>Monday</s:option>
	<s:option>Tuesday</s:option>
	<s:option>Wednesday</s:option>
</s:sortedList>
<input type="submit" value="Send">
</form>
</body>
</html>
